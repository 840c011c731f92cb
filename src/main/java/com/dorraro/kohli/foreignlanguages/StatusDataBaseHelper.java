/*
 * Opens a per-language SQLite file read-only from the external cache folder and returns one
 * category's texts as a list. Each file is named statuses_ plus the language code and lives in the
 * folder MainActivityStatus copies from assets, so that copy must run first. Callers build a
 * helper, call returnList, then close it, which also closes the database that the query opened.
 */
package com.dorraro.kohli.foreignlanguages;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class StatusDataBaseHelper extends SQLiteOpenHelper
{
    static String db_names_prefix = "statuses_";
    String DB_NAME = null, category = "category", TableName = "statuses";
    String statusText = "statustext";
    Context mContext;
    private SQLiteDatabase myDataBase;

    public StatusDataBaseHelper(Context context, String lang)
    {
        // The helper is given the same name as DB_NAME, but the queries open the file by path in
        // openDataBase, not through the helper.
        super(context, db_names_prefix + lang, null, 1);

        DB_NAME = db_names_prefix + lang;
        mContext = context;
    }

    /**
     * Each call opens the file again and replaces myDataBase; language "fr" gives the cache
     * folder's status_dbs/statuses_fr.
     */
    public SQLiteDatabase openDataBase() throws SQLException
    {
        String DB_PATH = mContext.getExternalCacheDir().getAbsolutePath()
                + File.separator + MainActivityStatus.db_folderName;
        myDataBase = SQLiteDatabase.openDatabase(DB_PATH + File.separator
                + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        return myDataBase;
    }

    Cursor returnCursor(int id)
    {
        SQLiteDatabase db = openDataBase();
        // Selects the rows whose category column equals id, passed as a bound argument.
        String selectQuery = "SELECT  * FROM " + TableName + " WHERE "
                + category + " =?";

        return db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
    }

    ArrayList<String> returnList(int id)
    {
        Cursor c = returnCursor(id);
        ArrayList<String> al = new ArrayList<String>();
        if (c != null)
        {
            // Copies the statustext column row by row in cursor order; an empty result leaves the
            // list empty.
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++)
            {
                al.add(c.getString(c.getColumnIndex(statusText)));
                c.moveToNext();
            }
            c.close();
        }
        else
            Log.i("c========null", "c=========null");
        return al;

    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    @Override
    public synchronized void close()
    {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

}
