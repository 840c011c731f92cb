/*
 * Main screen: a ViewPager of language pages, kept in step with action-bar tabs built from
 * StaticVariablesStatus.tabNames. The selected index lives in
 * StaticVariablesStatus.current_tab_selected, which the tab and page listeners both read and
 * write. When the intent carries a language position, fromStatusActivity is set so the next tab or
 * page callback keeps that index instead of taking its own. Screen size is stored on create and
 * resume, and the banner is loaded or hidden according to showAds. onCategoryItemClicked replaces
 * this screen with StatusActivity.
 */
package com.dorraro.jyoti.indianlanguages;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torratro.yes.app.one.R;

import java.io.IOException;

public class MainActivityDB extends FragmentActivity {

	StatusPagerAdapter mPagerAdapter;
	ViewPager mViewPager;
	AdView mAdView;
	
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
	 
	  super.onCreate(savedInstanceState);  
	  
	  
	  StaticVariablesStatus.fromStatusActivity=false;
		
		// Extras carry a language position to restore. Without them the screen opens on tab 0.
		if(getIntent().getExtras()!=null)
		{
			StaticVariablesStatus.fromStatusActivity=true;
			StaticVariablesStatus.current_tab_selected=getIntent().getExtras().getInt(StaticVariablesStatus.tabLanguagePosition, 0);
		}
		else
		{
			StaticVariablesStatus.fromStatusActivity=false;
			StaticVariablesStatus.current_tab_selected=0;
		}
		
		Log.i("Current tab selected", "Current tab selected ******  "+StaticVariablesStatus.current_tab_selected);
			
		// The layout must be set before the pager and ad views are looked up below.
		setContentView(R.layout.activity_main_status);
		
		//get the size of screen
				DisplayMetrics displayMetrics = new DisplayMetrics();
				WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
				Display display = windowManager.getDefaultDisplay();
				display.getMetrics(displayMetrics );
				StaticVariablesStatus.screenWidth=displayMetrics.widthPixels;
				StaticVariablesStatus.screenHeight=displayMetrics.heightPixels;
		
		 mPagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
		
		 mViewPager = (ViewPager) findViewById(R.id.pager);
     	 mViewPager.setAdapter(mPagerAdapter);
         // The pager is positioned before any tab exists, so the restored language shows first.
         mViewPager.setCurrentItem(StaticVariablesStatus.current_tab_selected);
         mViewPager.setBackgroundResource(StaticVariablesStatus.chat_bg);
         
		
		ActionBar actionBar=getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(0xffe2e2e2));
		actionBar.setBackgroundDrawable(new ColorDrawable(0xffa2925e));
		
		ActionBar.TabListener tabListener=new ActionBar.TabListener() {
			
			
			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
				
				
			}
			
			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				
				// The flag is consumed by one callback only. For example, restoring tab 2 when a
				// callback reports position 0 clears the flag, keeps index 2, and moves the pager
				// to 2.
				if(StaticVariablesStatus.fromStatusActivity)
				{
					StaticVariablesStatus.fromStatusActivity=false;
				}
				else{
					StaticVariablesStatus.current_tab_selected=tab.getPosition();
					
				}
				Log.i("Current tab selected2222222222222222","Current tab selected ******  22222222  "+StaticVariablesStatus.current_tab_selected);

		         // Moving the pager here makes a tab press switch the page.
		         mViewPager.setCurrentItem(StaticVariablesStatus.current_tab_selected);
				
			}
			
			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
				
				
			} //On Tab ReSelected
		}; //Tab Listener
		
	mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			
			// Same one-shot rule as the tab listener. Whichever callback fires first after a
			// restore clears the flag.
			if(StaticVariablesStatus.fromStatusActivity)
			{
				StaticVariablesStatus.fromStatusActivity=false;
			}
			else{
				StaticVariablesStatus.current_tab_selected=position;
			}
			Log.i("Current tab selected333333333333","Current tab selected ******  33333333333333  "+StaticVariablesStatus.current_tab_selected);
			
			// Syncing the tab to the swiped page keeps the tab bar and the pager showing the same
			// language.
			getActionBar().setSelectedNavigationItem(StaticVariablesStatus.current_tab_selected);
			
		}//on Page Selected
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
			
		}
	});
		
     //Adding tabs to action Bar and giving them list TabListener	
	 for(int i=0;i<StaticVariablesStatus.tabNames.length;i++)
		 actionBar.addTab(actionBar.newTab().setText(StaticVariablesStatus.tabNames[i]).setTabListener(tabListener));
	 
	 //Selecting position according to the selected tab by the user
	 actionBar.setSelectedNavigationItem(StaticVariablesStatus.current_tab_selected);
	
	 
	 
	 //Ads Display Part For Main Activity
	 if(StaticVariablesStatus.showAds(getApplicationContext()))
	 {
		  mAdView=(AdView) findViewById(R.id.adViewActivityMainStatus);
		 	AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("YOUR_TEST_DEVICE_ID")
		    .build();
		     mAdView.loadAd(adRequest);
		     
		     
		     
	 }//if Ad Code for Main Activity
	 else{
			mAdView=(AdView)findViewById(R.id.adViewActivityMainStatus);
			mAdView.setVisibility(View.GONE);
		}
	 
	 
 }
	 
	/**
	 * Walks the table names in sqlite_master until one equals the category table of the current
	 * language, then logs every cat_name in that table. If no name matches, nothing is logged.
	 */
	void accessDB()
	{
		AssetDatabaseOpenHelper assetDBhelper = new
		AssetDatabaseOpenHelper(this);
		 try {
			 assetDBhelper.createDataBase();
			 } catch (IOException ioe) {
			 throw new Error("Unable to create database");
			 }
			 try {
				 SQLiteDatabase database =assetDBhelper.openDataBase();
				 String query="SELECT name FROM sqlite_master WHERE type='table'";
				 
				 if(database!=null)
				 {
				 Cursor c = database.rawQuery(query, null);
				 
				 if(c!=null)
				 {
			 if (c.moveToFirst()) {
				 do {
				 if(c.getString(0).equals(StaticVariablesStatus.table_categories[StaticVariablesStatus.current_tab_selected]))
				 {
					 Cursor c2 = database.rawQuery("SELECT cat_name FROM "+c.getString(0), null);
					 if(c2!=null)
					 {
					 if(c2.moveToFirst())
					 {
						do{
							Log.i("Table names", "Table entry for name   "+c.getString(0)+"  "+c2.getString(0));
						c2.moveToNext();
						}while(c2.isAfterLast()==false);
					 }
					 
					 c2.close();
					 }
					 // break ends the scan after the matching table, skipping the remaining names,
					 // and c is still closed below.
					 break;
				 }
				 c.moveToNext();
				 }
			 while (c.isAfterLast() == false);
				 }
					 c.close();
				 }
				  	 
				 }
				 } catch(SQLException sqle){
			 throw sqle;
				 }
				 
	}
	 
	@Override
	protected void onPause() {
	
		super.onPause();
		
		// The banner is paused only when ads are enabled, mirroring onResume.
		if(mAdView!=null)
			if(StaticVariablesStatus.showAds(getApplicationContext()))
				mAdView.pause();
		
	}
	
	
	
/**
 * Opens the category's statuses for the given language and finishes this screen before starting
 * the next.
 */
void onCategoryItemClicked(int pos,int lang_pos){
		
		Intent i=new Intent(MainActivityDB.this,StatusActivity.class);
		i.putExtra(StaticVariablesStatus.categoryClickedPosition, pos);
		i.putExtra(StaticVariablesStatus.tabLanguagePosition, lang_pos);
		MainActivityDB.this.finish();
		startActivity(i);
	}
	
	
@Override
protected void onResume() {
	
	super.onResume();
	//get the size of screen
			DisplayMetrics displayMetrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			display.getMetrics(displayMetrics );
			StaticVariablesStatus.screenWidth=displayMetrics.widthPixels;
			StaticVariablesStatus.screenHeight=displayMetrics.heightPixels;
			
			// The banner is resumed only when ads are enabled.
			if(mAdView!=null)
				if(StaticVariablesStatus.showAds(getApplicationContext()))
					mAdView.resume();
			
	
	} //on Resume
	

	
	
	
} //main Activity class end
