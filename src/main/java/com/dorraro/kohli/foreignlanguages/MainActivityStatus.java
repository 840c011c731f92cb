/*
 * Entry screen that lists message categories when the device language is one of six supported
 * codes; for any other language it hands over to MainActivityDB. On the first launch, a background
 * task copies the bundled database folder from assets into the external cache, where
 * StatusDataBaseHelper opens it, and records in shared preferences that the copy is done. When the
 * task ends, the list is filled with the categories from Values for currentLanguage. Tapping row
 * pos opens StatusActivityKohli with that language and code pos + 1.
 */
package com.dorraro.kohli.foreignlanguages;

import android.app.ActionBar;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torratro.yes.app.one.R;
import com.dorraro.jyoti.indianlanguages.MainActivityDB;
import com.dorraro.jyoti.indianlanguages.StaticVariablesStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MainActivityStatus extends ListActivity {
	/**
	 * Supported language codes; the index matched in onCreate selects currentLanguage.
	 */
	String[] languages = { "pt", "es", "de", "fr", "it", "ru" };
	int screenWidth, screenHeight;
	ArrayList<String> categories;
	/**
	 * Static, so every instance shares it; it is set in onCreate and read by the list task and
	 * callStatusActivity.
	 */
	public static String currentLanguage;
	public static String PREF_FILE = "MainActivityStatus";
	static String FIRST_TIME_LAUNCH = "firstTimeLaunchStatus";
	SharedPreferences CopyToAssets_Pref;
	static String db_folderName = "status_dbs";
	static String db_names_prefix = "statuses_";
	/**
	 * Intent extra keys, also read by StatusActivityKohli and ExpandedStatusActivityKohli.
	 */
	public static String language = "language", code = "code";

	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		setContentView(R.layout.status_fragment);
		ActionBar actionBar = getActionBar();
		actionBar.setSplitBackgroundDrawable(new ColorDrawable(0xff000000));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(0xffe2e2e2));
		actionBar.setBackgroundDrawable(new ColorDrawable(0xffa2925e));
		Locale locale = getResources().getConfiguration().locale;
		int i;
		// Compares the device locale's language with each code after passing the code through
		// Locale. On a match, i keeps that code's index; otherwise the loop ends with i ==
		// languages.length.
		for (i = 0; i < languages.length; i++) {
			if (locale.getLanguage().equals(new Locale(languages[i]).getLanguage())) {
				Log.i("-- language ----", languages[i]);
				break;
			}
		}
		// No supported language: this screen finishes and MainActivityDB starts, so no ad or list
		// setup runs here.
		if (i == languages.length) {
			Intent intent = new Intent(MainActivityStatus.this, MainActivityDB.class);
			finish();
			startActivity(intent);
		}
		else
		{
			if (StaticVariablesStatus.showAds(getApplicationContext())) {
				mAdView = (AdView) findViewById(R.id.adViewStatusFragment);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("1F60016A301CF1E3C8C3E117F0CCA2EF").build();
				mAdView.loadAd(adRequest);
			}
			else {
				mAdView = (AdView) findViewById(R.id.adViewStatusFragment);
				mAdView.setVisibility(View.GONE);
			}
			currentLanguage = languages[i];
			WaitSpinner w = new WaitSpinner();
			w.execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null && StaticVariablesStatus.showAds(getApplicationContext()))
			mAdView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mAdView != null && StaticVariablesStatus.showAds(getApplicationContext()))
			mAdView.pause();
	}

	class WaitSpinner extends AsyncTask<String, String, String> {
		ProgressDialog loading;

		public WaitSpinner() {

		}

		@Override
		protected void onPreExecute() {
			loading = new ProgressDialog(MainActivityStatus.this);
			loading.setMessage("Loading...");
			loading.setCancelable(false);
			loading.show();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... msg) {

			// The first-launch flag reads as true when absent. It is written as false only after
			// copyAssetFolder returns, so later launches skip the copy.
			CopyToAssets_Pref = getSharedPreferences(PREF_FILE, 0);
			if (CopyToAssets_Pref.getBoolean(FIRST_TIME_LAUNCH, true)) {
				CopytoData copydata = new CopytoData(MainActivityStatus.this.getApplicationContext());
				copydata.copyAssetFolder(MainActivityStatus.this.getApplicationContext().getAssets(), db_folderName,
						MainActivityStatus.this.getExternalCacheDir().getAbsolutePath() + File.separator
								+ db_folderName);
				SharedPreferences.Editor edit = CopyToAssets_Pref.edit();
				edit.putBoolean(FIRST_TIME_LAUNCH, false);
				edit.apply();
				Log.i("--- Copy Data ---- ", "--- Copy Data ---- ");
			}
			else
				Log.i("--- NOt Copying Data Not---- ", "--- NOt Copying Data NOt ---- ");
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if (loading != null)
				loading.dismiss();
			Values v = new Values();
			categories = new ArrayList<String>(Arrays.asList(v.getCategories(currentLanguage)));
			StatusAdapterKohli adapter = new StatusAdapterKohli(MainActivityStatus.this, categories, screenWidth,
					screenHeight);
			getListView().setDividerHeight(1);
			getListView().setAdapter(adapter);
			getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapter, View view, int pos, long l) {

					callStatusActivity(pos);
				}
			});
			super.onPostExecute(result);
		}

	}

	/**
	 * Category codes are 1-based: the first row (pos 0) opens code 1. This screen finishes before
	 * the next one starts.
	 */
	void callStatusActivity(int pos) {
		Intent i = new Intent(MainActivityStatus.this, StatusActivityKohli.class);
		i.putExtra(language, currentLanguage);
		i.putExtra(code, pos + 1);
		finish();
		startActivity(i);
	}
}
