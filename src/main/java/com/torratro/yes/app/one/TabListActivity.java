/*
 * Shows a tabbed screen whose fragments all draw on one DetailList, which is read from a JSON file
 * on external storage when the activity is created. onCreate first stores the screen size in
 * StaticVariables, then reads the file and puts a TimeFragment into the container. Tab clicks come
 * back through onTabElementClicked, because the activity is TimeFragment's
 * TabElementClickedListener. Each click either swaps the fragment in the container or starts
 * another activity. The detailList and timeFragment fields are filled in onCreate, so the other
 * methods assume it has already run.
 */
package com.torratro.yes.app.one;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.samplesettingskohli.JsonParser;
import com.photozoa.gamelibrary.main.GameActivity;

/**
 * Receives tab clicks from TimeFragment and routes each tag to a fragment or an activity.
 */
public class TabListActivity extends FragmentActivity implements TimeFragment.TabElementClickedListener {
	/**
	 * The leading dot keeps the folder out of ordinary listings on Unix-like file systems.
	 */
	final String hiddenFolder = ".important";
	SharedPreferences mainSharedPref;
	DetailList detailList;
	TimeFragment timeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tablist_activity);

		/* Get Screen Sizes */
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// Stored in static fields so that other classes can size themselves without measuring the
		// display again.
		StaticVariables.screenWidth = displayMetrics.widthPixels;
		StaticVariables.screenHeight = displayMetrics.heightPixels;

		// Mode 0 is MODE_PRIVATE, so only this app can read these preferences.
		mainSharedPref = getSharedPreferences(StaticVariables.SHARED_PREF_NAME, 0);

		String fileName = StaticVariables.getFileName(getPackageName());
		// The path is the external storage root, then the hidden folder, then a name derived from
		// the package name, for example root + "/.important/" + fileName.
		String fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/" + fileName;
		JsonParser<DetailList> jparser = new JsonParser<DetailList>();
		detailList = jparser.DeSerialize(fileAddress, DetailList.class);

		// The same detailList instance is handed to every fragment that needs it, so they all show
		// one set of data.
		timeFragment = TimeFragment.newInstance(detailList);
		showFragment(timeFragment);
	}

	void showFragment(Fragment fragment) {
		// replace removes whatever fragment the container holds before adding the new one, and
		// commit runs asynchronously on the main thread.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
	}

	@Override
	public void onTabElementClicked(String selectedTabTag, int i) {
		// A null tag throws NullPointerException here, and a tag matching none of the branches
		// does nothing.
		if (selectedTabTag.equals("ProfileStalker")) {
			// A fresh TimeFragment is made and stored in the field, so moreTimeClicked reaches the
			// instance most recently shown for this tab.
			timeFragment = TimeFragment.newInstance(detailList);
			showFragment(timeFragment);
		} else if (selectedTabTag.equals("ProfileVisited")) {
			showFragment(ProfileVisitedFragment.newInstance());
		} else if (selectedTabTag.equals("Admirer")) {
			showFragment(SecretAdmirer.newInstance(detailList));
		} else if (selectedTabTag.equals("Game")) {
			Intent intent = new Intent(TabListActivity.this, GameActivity.class);
			// GameActivity receives the mode as a string extra; FrontPageTest checks the same
			// "levels" value.
			intent.putExtra("modeType", "levels");
			startActivity(intent);
		} else if (selectedTabTag.equals("Shop")) {
			Intent intent = new Intent(TabListActivity.this, EkGhantaOver.class);
			startActivity(intent);
		}
	}

	/**
	 * Calls the TimeFragment stored last, which is set in onCreate or by the ProfileStalker tab,
	 * even if a different tab's fragment is on screen now.
	 */
	void moreTimeClicked() {
		timeFragment.updateItemCount();
	}
}
