/*
 * Shows a list of chat heads, newest first. Each head is a five-string row built from a JSON file
 * in the app's external cache folder, joined with the latest matching database entry. While the
 * screen is resumed, a local broadcast receiver inserts or replaces rows and writes the whole list
 * back to that file. A delete button in the action bar asks for confirmation, then clears the
 * list, the file and the database. The screen size is stored in StaticVariablesIncog fields that
 * all later sizing reads.
 */
package com.example.samplesettingskohli;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torratro.yes.app.one.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class MainListActivity extends ListActivity{
	
	/**
	 * Each inner list holds, in order: name, type, last message, time as a decimal number, and
	 * group name. The adapter shares this list, so changes made in place appear after
	 * notifyDataSetChanged.
	 */
	List<LinkedList<String>> listItems = new ArrayList<LinkedList<String>>();
	String[][] dataSet;
	ChatAdapter adapter;

	/**
	 * Recomputed before every read and write, so it always points at the current cache folder.
	 */
	String fileAddress;

	AlertDialogCustomView alertDialog;

	ImageView delete;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager w = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
	    w.getDefaultDisplay().getMetrics(displaymetrics);
	    // The sizing below and in addActionBarElements reads these static fields, so they must be
	    // set first.
	    StaticVariablesIncog.screenWidth = displaymetrics.widthPixels;
	    StaticVariablesIncog.screenHeight = displaymetrics.heightPixels;
		
		
		File sdCard = new File(getExternalCacheDir().getPath() + "/" + StaticVariablesIncog.hiddenFolder);
		// Makes sure the folder exists before anything is written into it.
		sdCard.mkdirs();
		
		fileAddress = getExternalCacheDir().getPath() + "/" + StaticVariablesIncog.hiddenFolder + "/" + StaticVariablesIncog.fileName;

		
		LinearLayout probContainer = (LinearLayout) findViewById(R.id.headerContainer);

		// The header height is 3/40 of the screen height; on a 1600-pixel-tall screen that gives
		// 120 px, with 40 px text from the line further down.
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(StaticVariablesIncog.screenWidth, (int) (StaticVariablesIncog.screenHeight*3f/40f));
		probContainer.setLayoutParams(p);

		TextView problems = (TextView) findViewById(R.id.problems);
		problems.setTextSize(TypedValue.COMPLEX_UNIT_PX, StaticVariablesIncog.screenHeight/40f);
		problems.setText(getResources().getString(R.string.problemsMsg));
		problems.setTextColor(Color.WHITE);

		problems.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(MainListActivity.this, NotAbleToReceiveMsgTut.class);
				startActivity(in);
			}

		});
		
		addActionBarElements();
		
		// The rows must be loaded before the adapter is built, so the first drawing already shows
		// them.
		populateFromFile();
		
		adapter = new ChatAdapter(this, R.layout.chat_heads, listItems);
		setListAdapter(adapter);

		// Either an ad request is loaded or the ad view is hidden entirely.
		if (StaticVariablesIncog.showAds(getApplicationContext())) {
			// Look up the AdView as a resource and load a request.
			mAdView = (AdView) this.findViewById(R.id.adViewMLAIncog);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("1F60016A301CF1E3C8C3E117F0CCA2EF").build();
			mAdView.loadAd(adRequest);
		}
		else {
			mAdView = (AdView) this.findViewById(R.id.adViewMLAIncog);
			mAdView.setVisibility(View.GONE);
		}
	}
	
	void addActionBarElements() {
		// On a 1000×1600 screen, the icon width is 57 px and the margin 20 px; the title width is
		// 1000 − 64 − 90 = 846 px, with a 40 px left margin.
		int imWidth = (int)(StaticVariablesIncog.screenHeight/28f);
		int leftMargin = (int) (StaticVariablesIncog.screenWidth/50f);

		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_rect));
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		LinearLayout actionBarContainer = new LinearLayout(this);
		actionBarContainer.setBackgroundResource(R.drawable.black_rect);
		actionBarContainer.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(StaticVariablesIncog.screenWidth - StaticVariablesIncog.screenHeight/25f - 4.5f*StaticVariablesIncog.screenWidth/50f), LinearLayout.LayoutParams.MATCH_PARENT);
		params.leftMargin = 2*leftMargin;

		TextView titleTextView = new TextView(this);
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setLayoutParams(params);
		titleTextView.setText(getResources().getString(R.string.app_name));
		titleTextView.setGravity(Gravity.LEFT);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, StaticVariablesIncog.screenHeight/35f);

		actionBarContainer.addView(titleTextView);

		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imWidth, LinearLayout.LayoutParams.WRAP_CONTENT);


		params1.leftMargin = leftMargin;
		params1.rightMargin= leftMargin;
		params1.gravity = Gravity.CENTER;

		delete = new ImageView(this);
		delete.setImageResource(R.drawable.delete);
		delete.setLayoutParams(params1);
		delete.setColorFilter(Color.WHITE);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The button is disabled while the dialog is open so repeated taps cannot stack
				// dialogs; both callbacks turn it back on.
				if(delete!=null) {
					delete.setEnabled(false);
					delete.setClickable(false);
				}


				AlertDialogCustomView.AlertInterface mCallback = new AlertDialogCustomView.AlertInterface() {
					@Override
					public void onOKPressed() {


						// Removing the head once per original element empties the list in place,
						// which keeps the adapter's reference valid.
						if(listItems.size()>0) {
							int s = listItems.size();
							for(int i=0; i<s; i++) {
								listItems.remove(0);
							}
						}

						if(adapter != null)
							adapter.notifyDataSetChanged();

						String fileAddress = getExternalCacheDir().getPath() + "/" + StaticVariablesIncog.hiddenFolder + "/" + StaticVariablesIncog.fileName;


						File f = new File(fileAddress);
						if (f.exists())
							f.delete();
						// The stored messages are dropped together with the file, so
						// populateFromFile finds nothing to rebuild.
						deleteDatabase(WhatsAppDataBaseHelper.DB_NAME);

						if(delete!=null) {
							delete.setEnabled(true);
							delete.setClickable(true);
						}

					}

					@Override
					public void onCancelPressed() {

						if(delete!=null) {
							delete.setEnabled(true);
							delete.setClickable(true);
						}
					}
				};

				// The same string is passed as both the title and the message.
				showCustomAlertDialog(getResources().getString(R.string.okDialog), getResources().getString(R.string.cancelDialog), getResources().getString(R.string.deleteDialog), getResources().getString(R.string.deleteDialog),  mCallback, true, 0);
			}
		});

		actionBarContainer.addView(delete);

		bar.setCustomView(actionBarContainer);
	}

	/**
	 * Opens ChatActivity with no extras.
	 */
	void onListItemClick(){
		Intent i = new Intent(this, ChatActivity.class);
		startActivity(i);
	}
	
	private BroadcastReceiver onNewNotification=new BroadcastReceiver() {
	 @Override
	 public void onReceive(Context context, Intent intent) {

		 // A missing "index" extra falls back to a negative value, which is treated as a new chat
		 // head.
		 int index = intent.getIntExtra("index", -10000);
		 String newName=intent.getStringExtra("name");
		 String type=intent.getStringExtra("type");
		 String newMessage = intent.getStringExtra("message");
		 String time = intent.getStringExtra("time");
		 String group = intent.getStringExtra("group");
		 
		Log.i("--ghuss gya--", "--ghuss gya-- "+ time);
		 
		 // A negative index prepends a new row. Otherwise the row at that position is removed and
		 // the updated row goes first, so the most recent chat always tops the list.
		 if(index<0) {
			 Log.i("index<0", "index<0 *****");
			 LinkedList<String> newObject = new LinkedList<String>();
			 
			 // The loop fills the five slots in the row order the rest of this class relies on.
			 for(int i=0; i<5; i++) {
				 
				 if(i==0) 	        	newObject.add(newName);
				 else if(i==1)          newObject.add(type);
				 else if(i==2)          newObject.add(newMessage);
				 else if(i==3)          newObject.add(time);
				 else 					newObject.add(group);
			 }

			 // Both branches put the row first; the size check only picks add(0, …) or a plain
			 // add.
			 if(listItems.size()>0) {
				 listItems.add(0, newObject);
			 }
			 else {
				 listItems.add(newObject);
			 }
		 }
		 else {   
			 // If the list has not been loaded yet, it is filled from the file so that the index
			 // refers to the saved order.
			 if(listItems.size()==0)  populateFromFile();
			 listItems.remove(index);
			 
			 LinkedList<String> newObject = new LinkedList<String>();
			 
			 for(int i=0; i<5; i++) {
				 
				 if(i==0) 	        	newObject.add(newName);
				 else if(i==1)          newObject.add(type);
				 else if(i==2)          newObject.add(newMessage);
				 else if(i==3)          newObject.add(time);
				 else 					newObject.add(group);
			 }
			 
			 if(listItems.size()>0) {
				 listItems.add(0, newObject);
			 }
			 else {
				 listItems.add(newObject);
			 }
		}
		 
		 adapter.notifyDataSetChanged();
		 // The entire list is saved after each change, so the file always matches what is on
		 // screen.
		 writeBackToFile(listItems);

		Log.i("--NIKAL gya--", "--NIKAL gya-- "+ time);

	 }
	};

	 @Override
	 protected void onResume() {
	    super.onResume();
	    
	    
	    DisplayMetrics displaymetrics = new DisplayMetrics();
  		WindowManager w = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
  	    w.getDefaultDisplay().getMetrics(displaymetrics);
  	    StaticVariablesIncog.screenWidth = displaymetrics.widthPixels;
  	    StaticVariablesIncog.screenHeight = displaymetrics.heightPixels;
	    
	    // The list is rebuilt from the file on every resume, which picks up changes made while the
	    // screen was hidden.
	    remakeList();
	    
	    // The receiver is registered only between onResume and onPause, so broadcasts sent while
	    // the screen is paused are not handled here.
	    LocalBroadcastManager.getInstance(this).registerReceiver(onNewNotification, new IntentFilter("newNameinList"));

		if (mAdView  != null && StaticVariablesIncog.showAds(getApplicationContext())) {
			mAdView.resume();
		}

		
	 }
	 
	 @Override
	 protected void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(onNewNotification);
		super.onPause();
		if (mAdView  != null && StaticVariablesIncog.showAds(getApplicationContext())) {
			mAdView.pause();
		}
	 }
	 
	 /**
	  * Clears in place and refills, rather than replacing the list, because the adapter holds this
	  * same list object.
	  */
	 void remakeList() {
		 if(listItems.size()>0) {
			 int s = listItems.size();
			 for(int i=0; i<s; i++) {
				listItems.remove(0);
			 }
		 }
		 
		 populateFromFile();
		 
		 if(adapter!=null)
		 adapter.notifyDataSetChanged();
	 }
	 
	 void populateFromFile() {

		 fileAddress = getExternalCacheDir().getPath() + "/" + StaticVariablesIncog.hiddenFolder + "/" + StaticVariablesIncog.fileName;
		 if (new File(fileAddress).exists() == false) {
				// nothing saved yet
				return;
		 }

		// now parse it to the same datatype
		ChatEntries existingChatHeads;

		// ChatEntries stores five parallel lists; index j in each list describes the same chat
		// head.
		JsonParser<ChatEntries> json = new JsonParser<ChatEntries>();
		 //Read a list from file
		 existingChatHeads = json.DeSerialize(fileAddress, ChatEntries.class);
		 // A null result is read once more; a file that still gives nothing leaves the list unchanged.
		 if (existingChatHeads == null) {
			 existingChatHeads = json.DeSerialize(fileAddress, ChatEntries.class);
		 }
		 if (existingChatHeads == null) return;
		
		 
		 
		 
		 WhatsAppDataBaseHelper kohliDB = new WhatsAppDataBaseHelper(this);
		 
		// The number of names sets how many rows are built, and each other list is read at the
		// same index.
		for(int j=0; j<existingChatHeads.getName().size(); j++){
			
			LinkedList<String> rowObject = new LinkedList<String>();
			String type = existingChatHeads.getType().get(j);
			
			String name;
			// For a "single" head (any letter case), the database is queried by the contact's
			// name; for any other type, it is queried by the group name.
			if(type.equalsIgnoreCase("single"))  name = existingChatHeads.getName().get(j);
			else name = existingChatHeads.getGroupName().get(j);
			
	        // The stored message and time in each row come from this query result, not from the
	        // file.
	        Cursor c = kohliDB.getEntries(type, name, "1");
	        if(c!=null) {
	        	c.moveToFirst();
		        rowObject.add(existingChatHeads.getName().get(j));
		        rowObject.add(type);
		        rowObject.add(c.getString(c.getColumnIndex("message")));
		        rowObject.add(""+c.getLong(c.getColumnIndex("time")));
		        rowObject.add(existingChatHeads.getGroupName().get(j));
		        c.close();
	        }
	        
	        // The row is added even when no cursor came back, and in that case it holds no fields.
	        listItems.add(rowObject);
		}
		
		//sort the list acc to time, greater first
		Collections.sort(listItems, new Comparator<LinkedList<String>>() {
	        @Override
	        public int compare(final LinkedList<String> object1, final LinkedList<String> object2) {
	            // The time at index 3 is parsed as a long. For times "200" and "150" the result is
	            // -1, so "200" comes first.
	            long o1 = Long.parseLong(object1.get(3));
	            long o2 = Long.parseLong(object2.get(3));
	            return o1 > o2 ? -1 : (o1 < o2 ) ? 1 : 0;
	        }
		});
	}

	private void showCustomAlertDialog(String okString, String cancelString, String title, String message, AlertDialogCustomView.AlertInterface mCallback, boolean cancelButtonVisibility, int leftRes) {
		try
		{
			alertDialog = new AlertDialogCustomView(this, R.style.Theme_Custom_Dialog);
			alertDialog.setmCallback(mCallback);
			alertDialog.setCancelable(false);
			alertDialog.setCancelButtonVisibility(true);

			alertDialog.setCanceledOnTouchOutside(false);

			alertDialog.setBgResource(android.R.drawable.dialog_holo_light_frame);
			// The dialog is 80% of the screen width, for example 800 px on a 1000 px screen.
			alertDialog.setScreenWidth((int) (0.8f * StaticVariablesIncog.screenWidth));

			alertDialog.setHeaderColor(Color.argb(255, 30,160,180));

			alertDialog.setTextColor(0xFF191919);
			alertDialog.setScreenHeight(StaticVariablesIncog.screenHeight);

			alertDialog.setAlertTitle(title);
			alertDialog.setMessage(message);

			alertDialog.show();
		}
		catch (Exception ex)
		{ex.printStackTrace(); }
	}

	 /**
	  * Converts the rows into five column lists and saves them as one ChatEntries JSON file, the
	  * same shape that populateFromFile reads.
	  */
	 void writeBackToFile(List<LinkedList<String>> items) {
		 
		// add all the items to a list
			List<String> chatHeads = new ArrayList<String>();
			List<String> headType = new ArrayList<String>();
			List<String> lastMsg = new ArrayList<String>();
			List<String> time = new ArrayList<String>();
			List<String> group = new ArrayList<String>();
			
			
			
			// For example, the single row ["A","single","hi","200","G"] becomes names ["A"], types
			// ["single"], messages ["hi"], times ["200"] and groups ["G"].
			for(int j=0; j<items.size(); j++) {
				for(int i=0; i<5; i++){
					if(i==0) chatHeads.add(items.get(j).get(i));
					else if(i==1) headType.add(items.get(j).get(i));
					else if(i==2) lastMsg.add(items.get(j).get(i));
					else if(i==3) time.add(items.get(j).get(i));
					else group.add(items.get(j).get(i));
				}
			}
			
			ChatEntries notificationEntry = new ChatEntries();
			notificationEntry.setName(chatHeads);
			notificationEntry.setType(headType);
			notificationEntry.setMessage(lastMsg);
			notificationEntry.setTime(time);
			notificationEntry.setGroupName(group);			
			
			File sdCard = new File(getExternalCacheDir().getPath() + "/" + StaticVariablesIncog.hiddenFolder);
			// The folder is recreated before writing, since the delete action or a cache clear may
			// have removed it.
			sdCard.mkdirs();
			
			fileAddress = getExternalCacheDir().getPath() + "/" + StaticVariablesIncog.hiddenFolder + "/" + StaticVariablesIncog.fileName;

			
			JsonParser<ChatEntries> json = new JsonParser<ChatEntries>();
			
			//Serialize the list (write to file)
			json.Serialize(notificationEntry,  fileAddress);
	 }
}
