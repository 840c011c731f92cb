package com.torratro.yes.app.one;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.samplesettingskohli.JsonParser;

public class StaticVariables {

	public static int screenWidth, screenHeight;

	public static String privacy_policy_url = "https://www.example.com/privacy_policy.html";
	public static String ad_package = "com.photozoa.gamelibrary";

	// EkGhantaOver.onOKPressed writes the rated state under these two names
	public static final String SHARED_PREF_NAME = "MainActivityPrefFile";
	public static final String RATED_US_PREFERENCE = "RATED_US_PREFERENCE";
	public static final String TO_SHOW_RATE_US = "TO_SHOW_RATE_US";
	public static final String TO_SHOW_RATE_US_CALIBRATED = "TO_SHOW_RATE_US_CALIBRATED";

	public static int coinsNeededToUnlock = 10;

	/** Name of the saved DetailList file in the hidden folder. */
	public static String getFileName(String packageName) {
		return packageName + ".json";
	}

	/** Coin balance of the saved DetailList; 0 when there is no file. */
	public static int getCoinBalance(Context context, String fileAddress) {
		DetailList detailList = new JsonParser<DetailList>().DeSerialize(fileAddress, DetailList.class);
		return detailList == null ? 0 : detailList.getCoinBalance();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
