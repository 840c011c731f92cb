package com.dorraro.jyoti.indianlanguages;

import android.content.Context;
import android.os.Environment;

import com.example.samplesettingskohli.JsonParser;
import com.torratro.yes.app.one.DetailList;
import com.torratro.yes.app.one.R;
import com.torratro.yes.app.one.StaticVariables;

/**
 * Shared state and intent extra keys of both status parts.
 */
public class StaticVariablesStatus {

	public static int screenWidth, screenHeight;

	public static String tabLanguagePosition = "tabLanguagePosition";
	public static String categoryClickedPosition = "categoryClickedPosition";
	public static String itemPosInCategory = "itemPosInCategory";
	public static String totalStatusinCategory = "totalStatusinCategory";

	public static boolean fromStatusActivity = false;
	public static int current_tab_selected = 0;

	// One entry per language tab, in the same order in all three arrays
	public static String[] tabNames = {"English", "हिन्दी"};
	public static String[] table_names = {"status_english", "status_hindi"};
	public static String[] table_categories = {"category_english", "category_hindi"};

	public static int chat_bg = R.drawable.chat_bg;

	public static String status_adType_adMob = "adMob";
	public static String admob_interstetial_status = "status_interstitial";

	/** Ads show until the remove-ads purchase is saved in the profile part's DetailList. */
	public static boolean showAds(Context context) {
		String fileAddress = Environment.getExternalStorageDirectory().getPath() + "/.important/"
				+ StaticVariables.getFileName(context.getPackageName());
		DetailList detailList = new JsonParser<DetailList>().DeSerialize(fileAddress, DetailList.class);
		return detailList == null || !detailList.isAdRemoved();
	}

	/** The interstitial's ad type: AdMob while ads show, none after the remove-ads purchase. */
	public static String requestInterstetialForStatus(Context context) {
		return showAds(context) ? status_adType_adMob : "none";
	}
}
