/*
 * Loads every status string of one category from the bundled SQLite database and returns them in
 * cursor order. The helper first creates the database, then opens it. The table comes from the
 * language index, and the row filter from the category index. If the database cannot be created,
 * the IOException becomes an Error.
 */
package com.dorraro.jyoti.indianlanguages;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.ArrayList;

public class AccessDataBase{
	

	Context mContext;
	public AccessDataBase(Context context)
	{
		this.mContext=context;
	}
	
	public ArrayList<String> accessDB(int languagePos, int categoryInLangPos)
	{
		ArrayList<String> status_message=new ArrayList<String>();
		
		AssetDatabaseOpenHelper assetDBhelper = new AssetDatabaseOpenHelper(mContext);

		 try {
			 assetDBhelper.createDataBase();
			 } catch (IOException ioe) {
			 throw new Error("Unable to create database");
			 }
			 
			 try {
				 SQLiteDatabase database =assetDBhelper.openDataBase();
				 // The language index picks a table name from StaticVariablesStatus.table_names.
				 // cat_id is one-based, so category position 0 queries cat_id = 1.
				 String query="SELECT status FROM "+ StaticVariablesStatus.table_names[languagePos]+" WHERE cat_id = "+(categoryInLangPos+1);
				
				 if(database!=null)
				 {
				 Cursor c = database.rawQuery(query, null);
				 
				 if(c!=null)
				 {
			 // A category with no rows skips the loop and returns an empty list.
			 if (c.moveToFirst()) {
				 do {
				 status_message.add(c.getString(0));
				 c.moveToNext();
				 }
			 while (c.isAfterLast() == false);
				 }
					 c.close();
				 }
					 database.close();
					 }
				 } catch(SQLException sqle){
			 throw sqle;
				 }
				 return status_message;
	}
	
	
	
}
