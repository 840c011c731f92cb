package com.dorraro.jyoti.indianlanguages;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the statuses of one category. Tapping a row opens ExpandedStatusActivity at that row.
 */
public class StatusActivity extends ListActivity{

	ArrayList<String> status_message;
	int categoryInLang_pos,lang_pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getIntent().getExtras()!=null)
		{
			lang_pos=getIntent().getExtras().getInt(StaticVariablesStatus.tabLanguagePosition, 0);
			categoryInLang_pos=getIntent().getExtras().getInt(StaticVariablesStatus.categoryClickedPosition, 0);
		}
		// Same action bar colour as MainActivityDB.
		getActionBar().setBackgroundDrawable(new ColorDrawable(0xffa2925e));

		AccessDataBase accessDb=new AccessDataBase(this);
		status_message=accessDb.accessDB(lang_pos, categoryInLang_pos);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, status_message));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i=new Intent(StatusActivity.this,ExpandedStatusActivity.class);
		i.putExtra(StaticVariablesStatus.totalStatusinCategory, status_message.size());
		i.putExtra(StaticVariablesStatus.tabLanguagePosition, lang_pos);
		i.putExtra(StaticVariablesStatus.categoryClickedPosition, categoryInLang_pos);
		i.putExtra(StaticVariablesStatus.itemPosInCategory, position);
		// Finished first: Back from the expanded screen goes to MainActivityDB.
		StatusActivity.this.finish();
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		// Returns to the list of categories on the same language tab, as ExpandedStatusActivity does.
		Intent i=new Intent(StatusActivity.this,MainActivityDB.class);
		i.putExtra(StaticVariablesStatus.tabLanguagePosition, lang_pos);
		StaticVariablesStatus.fromStatusActivity=true;
		StatusActivity.this.finish();
		startActivity(i);
	}
}
