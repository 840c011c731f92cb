package com.example.samplesettingskohli;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;

/**
 * Stores every WhatsApp notification in KohliDB1.db and tells MainListActivity through the
 * "newNameinList" broadcast.
 * Sender and text come from Notification.EXTRA_TITLE and EXTRA_TEXT. A group message's title is
 * "Group: Sender" (split at the first ": "); any other title is the contact name of a single chat.
 */
public class WhatsAppNotificationListener extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		if (!sbn.getPackageName().equals("com.whatsapp")) return;
		// WhatsApp's bundle summary ("3 messages from 2 chats") is no message
		if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) return;

		Bundle extras = sbn.getNotification().extras;
		CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
		CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
		if (title == null || text == null) return;

		String name = title.toString();
		String type = "single";
		String group = "";
		int split = name.indexOf(": ");
		if (split >= 0) {
			type = "group";
			group = name.substring(0, split);
			name = name.substring(split + 2);
		}
		String message = text.toString();
		long time = sbn.getPostTime();

		WhatsAppDataBaseHelper kohliDB = new WhatsAppDataBaseHelper(this);
		kohliDB.addEntry(name, type, group, message, time);
		kohliDB.close();

		// The chat's row in the saved list: a single chat matched by contact name, a group by group name
		String fileAddress = getExternalCacheDir().getPath() + "/" + StaticVariablesIncog.hiddenFolder + "/" + StaticVariablesIncog.fileName;
		JsonParser<ChatEntries> json = new JsonParser<ChatEntries>();
		ChatEntries entries = json.DeSerialize(fileAddress, ChatEntries.class);
		if (entries == null) entries = new ChatEntries();

		int index = -1;
		for (int j = 0; j < entries.getName().size(); j++) {
			String key = type.equals("single") ? entries.getName().get(j) : entries.getGroupName().get(j);
			if (entries.getType().get(j).equals(type) && key.equals(type.equals("single") ? name : group)) {
				index = j;
				break;
			}
		}

		// The row moves to the top of the saved file before the broadcast, so the next
		// notification reads the order that MainListActivity's receiver will have reached by then.
		if (index >= 0) {
			entries.getName().remove(index);
			entries.getType().remove(index);
			entries.getMessage().remove(index);
			entries.getTime().remove(index);
			entries.getGroupName().remove(index);
		}
		entries.getName().add(0, name);
		entries.getType().add(0, type);
		entries.getMessage().add(0, message);
		entries.getTime().add(0, "" + time);
		entries.getGroupName().add(0, group);

		new File(getExternalCacheDir().getPath() + "/" + StaticVariablesIncog.hiddenFolder).mkdirs();
		json.Serialize(entries, fileAddress);

		// While MainListActivity is open its receiver applies the same move to the list it shows.
		Intent in = new Intent("newNameinList");
		in.putExtra("index", index);
		in.putExtra("name", name);
		in.putExtra("type", type);
		in.putExtra("message", message);
		in.putExtra("time", "" + time);
		in.putExtra("group", group);
		LocalBroadcastManager.getInstance(this).sendBroadcast(in);
	}
}
