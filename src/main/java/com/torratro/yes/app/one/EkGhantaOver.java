/*
 * Displays a trial-expired notice, an earn-coins heading, a list of options and the current coin
 * balance, sizing its texts from the screen width and height stored in StaticVariables. Each list
 * row leads to its own action: a rate-us dialog, a coin or ad-removal purchase screen, the game in
 * levels or endless mode, or MainActivityShareJyoti, some of them only while a stored flag or JSON
 * record allows it. On every resume the balance is reread from a JSON file under external storage,
 * and once it reaches the unlock threshold the screen closes and opens TabListActivity. Both
 * dialogs report back through the same onOKPressed callback, and infoDialogForRateUs tells which
 * one was shown.
 */
package com.torratro.yes.app.one;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.samplesettingskohli.AlertDialogCustomView;
import com.example.samplesettingskohli.JsonParser;

import com.photozoa.gamelibrary.main.GameActivity;

public class EkGhantaOver extends Activity implements
		AlertDialogCustomView.AlertInterface {
	ListView list;
	ShopAdapter adapter;
	/**
	 * Folder name joined under the external storage root, together with the file name from
	 * StaticVariables.getFileName, to build fileAddress.
	 */
	final String hiddenFolder=".important";
	TextView coins, coinBal=null, trial;
	/**Alert Dialogue**/
	AlertDialogCustomView alertDialog = null;
	/**
	 * True only between callItemPurchase(0) and the next OK or cancel, so onOKPressed can tell the
	 * rate-us dialog from the skip dialog.
	 */
	boolean infoDialogForRateUs = false;
	/**
	 * The margins are pixel values set in onCreate from the screen width.
	 */
	int coinBalance = 0, LRMargin, textTopMargin;
	float textSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ghanta_layout);

		/* Get Screen Sizes */
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// Stored statically so the dialog builders read the same size; onResume refreshes these
		// values again.
		StaticVariables.screenWidth = displayMetrics.widthPixels;
		StaticVariables.screenHeight = displayMetrics.heightPixels;

		// For a 1080 px wide screen: LRMargin is 1080/35 = 30 and textTopMargin is 1080/28 = 38
		// after truncation, and textSize is 43.2.
		LRMargin = (int) (StaticVariables.screenWidth / 35.0);
		textTopMargin = (int) (StaticVariables.screenWidth / 28.0);
		textSize = StaticVariables.screenWidth / 25.0f;
		// Trial Expired Text
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.topMargin = textTopMargin;
		textParams.bottomMargin = textTopMargin;
		textParams.leftMargin = LRMargin;
		// Sized from the height rather than the width; e.g. 1920/28 ≈ 68.6 px, with the earn-coins
		// text at 95% of that.
		float textSize2 = StaticVariables.screenHeight / 28.0f;
		trial = (TextView) findViewById(R.id.trialExpired);
		trial.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
		trial.setTextColor(Color.BLACK);
		trial.setText(getResources().getString(R.string.trialExpired));
		trial.setLayoutParams(textParams);

		// Earn coins text, placed below the trial text
		textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The trial view's id is resolved above, so this rule can anchor the earn-coins text under
		// it.
		textParams.addRule(RelativeLayout.BELOW, trial.getId());
		textParams.topMargin = textTopMargin;
		textParams.bottomMargin = textTopMargin;
		textParams.leftMargin = LRMargin;

		coins = (TextView) findViewById(R.id.earnCoinsinFloating);
		coins.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * textSize2);
		coins.setTextColor(0xff43d854);
		coins.setText(getResources().getString(R.string.earnCoinsFloating));
		coins.setLayoutParams(textParams);

		adapter = new ShopAdapter(getApplicationContext());
		list = (ListView) findViewById(R.id.earnCoinsList);
		list.setDividerHeight(1);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Positions follow the adapter's row order: 0 rate-us dialog, 1
				// ItemPurchaseActivity, 2 levels game, 3 ItemPurchaseActivityAdRemover, 4 endless
				// game, and anything higher MainActivityShareJyoti.
				if (position == 0) {
					SharedPreferences preferenceFile = getSharedPreferences(StaticVariables.SHARED_PREF_NAME, 0);
						// The dialog opens only when the show flag is set and the rated flag is
						// not; onOKPressed sets the rated flag, so after that this row does
						// nothing.
						if(preferenceFile.getBoolean(StaticVariables.TO_SHOW_RATE_US, false))
							if(!preferenceFile.getBoolean(StaticVariables.RATED_US_PREFERENCE, false))
								callItemPurchase(0);
				} else if (position == 1) {
					String fileName = StaticVariables.getFileName(getPackageName());
					fileAddress = Environment.getExternalStorageDirectory()
							.getPath()
							+ "/"
							+ hiddenFolder
							+ "/" + fileName;
					JsonParser<DetailList> jLoad = new JsonParser<DetailList>();
					DetailList obj = jLoad.DeSerialize(fileAddress,
							DetailList.class);

					// The purchase screen opens only when the stored balance is exactly zero; with
					// any coins left the tap has no effect. Passing 2 lands in callItemPurchase's
					// else branch.
					if (obj.getCoinBalance() == 0) {
						callItemPurchase(2);
					}
				}else if (position == 2) {
					callGameNormally();
				} else if (position == 3) {
					String fileName = StaticVariables.getFileName(getPackageName());
					fileAddress = Environment.getExternalStorageDirectory()
							.getPath()
							+ "/"
							+ hiddenFolder
							+ "/" + fileName;
					JsonParser<DetailList> jLoad = new JsonParser<DetailList>();
					DetailList obj = jLoad.DeSerialize(fileAddress,
							DetailList.class);

					// Once the JSON record marks ads removed, this row no longer opens the
					// ad-removal purchase.
					if (!obj.isAdRemoved()) {
						callItemPurchase(1);
					}

				} else if (position == 4) {
					callGameForHighScore();
				} else {
					SharedPreferences preferenceFile = getSharedPreferences(MainActivityShareJyoti.jyotiSharedPrefName, 0);
					// Opens the screen only while this boolean in its own preference file is still
					// false.
					if(!preferenceFile.getBoolean(MainActivityShareJyoti.jyotiSharedBooleanKohli, false))
						callMASJ();
				}
			}
		});
		list.setAdapter(adapter);
		coinBal = (TextView) findViewById(R.id.coinBalFloating);
		TextView skip = (TextView)findViewById(R.id.skipFloating);
		skip.setText(getResources().getString(R.string.skip));
		skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// OK in this dialog goes through onOKPressed's else branch and leaves for
				// TabListActivity.
				showInfoDialog(R.string.ekdhantaovermesaage, R.string.ekdhantaoverwarning);
			}
		});
	}

	/**
	 * Builds a fresh dialog on each call with this activity as context; msgId becomes the body and
	 * stringId the title. Any exception while building or showing it is printed and swallowed.
	 */
	void showInfoDialog(int msgId, int stringId) {
		try {
			alertDialog = new AlertDialogCustomView(EkGhantaOver.this,
					R.style.Theme_Custom_Dialog);
			alertDialog.setCancelable(false);
			alertDialog.setCancelButtonVisibility(true);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog
					.setBgResource(android.R.drawable.dialog_holo_light_frame);
			alertDialog.setScreenWidth(StaticVariables.screenWidth);
			alertDialog.setHeaderColor(Color.argb(255, 182, 0, 153));
			alertDialog
					.setTextColor(getResources().getColor(R.color.cameraBgColor));
			alertDialog.setScreenHeight(StaticVariables.screenHeight);
			// e.g. a 1920 px tall screen gives 1920/30 = 64 px.
			alertDialog.setMessageTextSize(StaticVariables.screenHeight/30.0f);
			alertDialog.setAlertTitle(getResources()
					.getString(stringId));
			alertDialog.setMessage(getResources()
					.getString(msgId));

			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		StaticVariables.screenWidth = displayMetrics.widthPixels;
		StaticVariables.screenHeight = displayMetrics.heightPixels;

		String fileName = StaticVariables.getFileName(getPackageName());
		fileAddress = Environment.getExternalStorageDirectory().getPath() + "/"
				+ hiddenFolder + "/" + fileName;
		// Read in onResume rather than onCreate so a balance changed by a purchase or game screen
		// shows on return.
		coinBalance = StaticVariables.getCoinBalance(getApplicationContext(),
				fileAddress);
		if (coinBal == null)
			coinBal = (TextView) findViewById(R.id.coinBalFloating);
		coinBal.setText(getResources().getString(R.string.coin_bal) + "  "
				+ coinBalance);
		// finish() removes this screen from the back stack, so going back from TabListActivity
		// does not return here.
		if(coinBalance >= StaticVariables.coinsNeededToUnlock){
			Intent i = new Intent(EkGhantaOver.this, TabListActivity.class);
			finish();
			startActivity(i);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The "modeType" extra selects the game mode; this method passes "levels", while
	 * callGameForHighScore passes "endless".
	 */
	void callGameNormally() {
		Intent i = new Intent(EkGhantaOver.this, GameActivity.class);
		i.putExtra("modeType", "levels");
		startActivity(i);
	}

	void callGameForHighScore() {
		Intent i = new Intent(EkGhantaOver.this, GameActivity.class);
		i.putExtra("modeType", "endless");
		startActivity(i);
	}

	String fileAddress;

	void callItemPurchase(int position) {
		// Cleared first so only position 0 leaves the flag set; 1 opens the ad-removal purchase
		// and every other value opens ItemPurchaseActivity.
		infoDialogForRateUs = false;
		if (position == 0) {
			infoDialogForRateUs = true;
			showRateUsDialog(R.string.rateUsAlertMsg, R.string.rateUSAlertTitle);
		}else if (position == 1) {
			Intent i = new Intent(EkGhantaOver.this,
					ItemPurchaseActivityAdRemover.class);
			startActivity(i);
		} else {
			Intent i = new Intent(EkGhantaOver.this,
					ItemPurchaseActivity.class);
			startActivity(i);
		}
	}

	void showRateUsDialog(int msgId, int stringId) {
		try {
			alertDialog = new AlertDialogCustomView(EkGhantaOver.this,
					R.style.Theme_Custom_Dialog);
			alertDialog.setCancelable(false);
			alertDialog.setCancelButtonVisibility(true);
			alertDialog.setCanceledOnTouchOutside(false);
			// Unlike showInfoDialog, this marks the dialog as the rate-us variant and uses a
			// different header color.
			alertDialog.setRateUsTrue(true);
			alertDialog
					.setBgResource(android.R.drawable.dialog_holo_light_frame);
			alertDialog.setScreenWidth(StaticVariables.screenWidth);
			alertDialog.setHeaderColor(Color.argb(255, 0, 182, 153));
			alertDialog
					.setTextColor(getResources().getColor(R.color.cameraBgColor));
			alertDialog.setScreenHeight(StaticVariables.screenHeight);
			alertDialog.setMessageTextSize(StaticVariables.screenHeight/30.0f);
			alertDialog.setAlertTitle(getResources()
					.getString(stringId));
			alertDialog.setMessage(getResources()
					.getString(msgId));

			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOKPressed() {
		if(infoDialogForRateUs) {
			String appPackageName = getPackageName();
			// Tries the store app's market scheme first; if no activity handles it, falls back to
			// the web page for the same package.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ appPackageName)));
			}

			// need to record in sharedpreference the rated us action
			SharedPreferences preferenceFile = getSharedPreferences(
					StaticVariables.SHARED_PREF_NAME, 0);
			// Recording the flag hides the rate-us action in the list handler from now on,
			// whatever the user then does in the store.
			preferenceFile.edit()
					.putBoolean(StaticVariables.RATED_US_PREFERENCE, true).apply();
			infoDialogForRateUs = false;
		}else {
			// Reached from the skip dialog's OK; closes this screen and moves to TabListActivity.
			Intent i = new Intent(EkGhantaOver.this, TabListActivity.class);
			finish();
			startActivity(i);
		}
	}

	@Override
	public void onCancelPressed() {
		// Clearing the flag keeps a later OK from the skip dialog from being treated as a rate-us
		// confirmation.
		infoDialogForRateUs = false;
	}

	void callMASJ() {
		Intent i = new Intent(EkGhantaOver.this, MainActivityShareJyoti.class);
		startActivity(i);
	}
}
