package com.dorraro.jyoti.indianlanguages;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the status database from the assets into the app's database folder once and opens it.
 */
public class AssetDatabaseOpenHelper {

	static String DB_NAME="statuses.db";
	Context mContext;

	public AssetDatabaseOpenHelper(Context context)
	{
		this.mContext=context;
	}

	public void createDataBase() throws IOException
	{
		File dbFile=mContext.getDatabasePath(DB_NAME);
		if(dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();
		InputStream in=mContext.getAssets().open(DB_NAME);
		OutputStream out=new FileOutputStream(dbFile);
		byte[] buffer=new byte[1024];
		int length;
		while((length=in.read(buffer))>0)
			out.write(buffer,0,length);
		out.flush();
		out.close();
		in.close();
	}

	public SQLiteDatabase openDataBase()
	{
		return SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}
}
