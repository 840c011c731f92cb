package com.example.samplesettingskohli;

import android.content.Context;

import com.dorraro.jyoti.indianlanguages.StaticVariablesStatus;

import java.util.LinkedList;

/**
 * Shared state of the incognito reader.
 */
public class StaticVariablesIncog {

	public static int screenWidth, screenHeight;

	// The chat-head list is saved as external cache/hiddenFolder/fileName
	public static String hiddenFolder = ".incognito";
	public static String fileName = "chatHeads.json";

	// The row tapped in MainListActivity (name, type, message, time, group), read by ChatActivity
	public static LinkedList<String> selectedChat;

	/** Ads show until the remove-ads purchase is saved. */
	public static boolean showAds(Context context) {
		return StaticVariablesStatus.showAds(context);
	}
}
