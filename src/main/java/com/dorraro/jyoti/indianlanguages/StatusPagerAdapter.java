package com.dorraro.jyoti.indianlanguages;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One page per language tab, each listing that language's categories.
 */
public class StatusPagerAdapter extends FragmentStatePagerAdapter{

	public StatusPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		CategoryFragment categoryFragment=new CategoryFragment();
		Bundle args=new Bundle();
		args.putInt(StaticVariablesStatus.tabLanguagePosition, position);
		categoryFragment.setArguments(args);
		return categoryFragment;
	}

	@Override
	public int getCount() {
		return StaticVariablesStatus.tabNames.length;
	}

	/**
	 * The categories of the language in its arguments, from that language's category table.
	 */
	public static class CategoryFragment extends ListFragment{

		int lang_pos;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			lang_pos=getArguments().getInt(StaticVariablesStatus.tabLanguagePosition);

			ArrayList<String> categories=new ArrayList<String>();
			AssetDatabaseOpenHelper assetDBhelper=new AssetDatabaseOpenHelper(getActivity());
			try {
				assetDBhelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			SQLiteDatabase database=assetDBhelper.openDataBase();
			Cursor c=database.rawQuery("SELECT cat_name FROM "+StaticVariablesStatus.table_categories[lang_pos]+" ORDER BY id", null);
			while(c.moveToNext())
				categories.add(c.getString(0));
			c.close();
			database.close();

			setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, categories));
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			((MainActivityDB) getActivity()).onCategoryItemClicked(position, lang_pos);
		}
	}
}
