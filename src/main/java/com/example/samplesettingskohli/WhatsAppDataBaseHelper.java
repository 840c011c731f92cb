package com.example.samplesettingskohli;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Every WhatsApp message received, one row each.
 */
public class WhatsAppDataBaseHelper extends SQLiteOpenHelper {

	static String DB_NAME = "KohliDB1.db";
	static String TableName = "messages";

	public WhatsAppDataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT, groupName TEXT, message TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	void addEntry(String name, String type, String groupName, String message, long time) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("type", type);
		values.put("groupName", groupName);
		values.put("message", message);
		values.put("time", time);
		getWritableDatabase().insert(TableName, null, values);
	}

	/**
	 * That chat's messages, newest first, at most limit rows (null: all). A single chat is found
	 * by contact name, any other type by group name.
	 */
	public Cursor getEntries(String type, String name, String limit) {
		String column = type.equalsIgnoreCase("single") ? "name" : "groupName";
		return getReadableDatabase().query(TableName, new String[]{"name", "message", "time"},
				"type = ? AND " + column + " = ?", new String[]{type, name}, null, null, "time DESC", limit);
	}
}
