package com.torratro.yes.app.one;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Shares the app's store link once; the shop's share row then turns to dashes. */
public class MainActivityShareJyoti extends Activity {
	public static String jyotiSharedPrefName = "jyotiSharedPrefName";
	public static String jyotiSharedBooleanKohli = "jyotiSharedBooleanKohli";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(share,
				getResources().getString(R.string.shop_share_text)));
		getSharedPreferences(jyotiSharedPrefName, 0).edit()
				.putBoolean(jyotiSharedBooleanKohli, true).apply();
		finish();
	}
}
