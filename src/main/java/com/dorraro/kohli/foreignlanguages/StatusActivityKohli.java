/*
 * Lists every message of one category for one language, read through StatusDataBaseHelper using
 * the language and code from the intent. Tapping a row finishes this screen and opens
 * ExpandedStatusActivityKohli at that row's position, with the same language and code; Back
 * restarts MainActivityStatus. A banner ad loads, pauses and resumes when StaticVariablesStatus
 * allows ads, and is hidden otherwise.
 */
package com.dorraro.kohli.foreignlanguages;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torratro.yes.app.one.R;
import com.dorraro.jyoti.indianlanguages.StaticVariablesStatus;

import java.util.ArrayList;

public class StatusActivityKohli extends ListActivity
{
	ArrayList<String>status_message;
	int screenWidth,screenHeight;
	/**
	 * Intent extra key for the tapped row index, which ExpandedStatusActivityKohli reads as its
	 * start position.
	 */
	static String position = "position";

	AdView mAdView;

	String language;
	int code;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm  = (WindowManager)getSystemService(WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// The fallbacks below apply only when extras exist but lack a key: language "en", code 1.
		if(getIntent().getExtras()!=null)
		{
			language = getIntent().getExtras().getString(MainActivityStatus.language,"en");
			code = getIntent().getExtras().getInt(MainActivityStatus.code,1);
		}

		setContentView(R.layout.status_fragment);
		ActionBar actionBar = getActionBar();
		actionBar.setSplitBackgroundDrawable(new ColorDrawable(0xff000000));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(0xffe2e2e2));
		actionBar.setBackgroundDrawable(new ColorDrawable(0xffa2925e));

		// Loads the messages in the same query order the expanded screen uses, so row pos there
		// opens the same message at pager position pos.
		StatusDataBaseHelper dbHelper = new StatusDataBaseHelper(StatusActivityKohli.this, language);
		status_message = dbHelper.returnList(code);
		dbHelper.close();

		StatusAdapterKohli adapter = new StatusAdapterKohli(StatusActivityKohli.this, status_message,screenWidth,screenHeight);
		getListView().setDividerHeight(1);
		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int pos, long l) {
				Intent i = new Intent(StatusActivityKohli.this,ExpandedStatusActivityKohli.class);
				i.putExtra(MainActivityStatus.language, language);
				i.putExtra(position,pos);
				i.putExtra(MainActivityStatus.code,code);
				finish();
				startActivity(i);
			}
		});
		if(StaticVariablesStatus.showAds(getApplicationContext()))
		{
			mAdView = (AdView) findViewById(R.id.adViewStatusFragment);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("1F60016A301CF1E3C8C3E117F0CCA2EF").build();
			mAdView.loadAd(adRequest);
		}
		else
		{
			mAdView = (AdView) findViewById(R.id.adViewStatusFragment);
			mAdView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mAdView!=null&&StaticVariablesStatus.showAds(getApplicationContext()))
			mAdView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mAdView!=null&&StaticVariablesStatus.showAds(getApplicationContext()))
			mAdView.pause();
	}

	@Override
	public void onBackPressed()
	{
		Intent i = new Intent(StatusActivityKohli.this,MainActivityStatus.class);
		finish();
		startActivity(i);
	}
}
