/*
 * Shows the statuses of one category as swipeable pages, starting at the item the caller chose.
 * Copy and share buttons sit above the pages, and previous, shuffle and next buttons sit below.
 * onCreate reads positions and the total count from the intent, loads the list through
 * AccessDataBase, and stores the screen size that all sizes derive from. It then builds both
 * button rows in code, giving them ids 90–92 and 80–82, which the click handlers switch on.
 * pageNo, the one-based current page, is shared by the page listener, the buttons and the share
 * actions.
 */
package com.dorraro.jyoti.indianlanguages;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.torratro.yes.app.one.R;

import java.util.ArrayList;
import java.util.Random;

public class ExpandedStatusActivity extends FragmentActivity{

	ViewPager mPager;
	ExpandedPagerAdapter mPagerAdapter;
	ArrayList<String> status_Msg;
	/**
	 * totalStatus comes from the caller, not from the list size. It drives both the counter text
	 * and the shuffle range.
	 */
	int categoryInLang_pos,itemInCategoryPos,lang_pos,totalStatus;
	/**
	 * pageNo is one-based, so the list index is always pageNo-1.
	 */
	int pageNo=1;
	int[] upperImageAddress,lowerImageAddress;
	float textSize;
	RelativeLayout upperContainer,lowerContainer;
	InterstitialAd mInterstitialAd;
	// Set when an interstitial is shown, so the resume that follows its closing asks for no other.
	boolean interstitialShown;
	AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expanded_activity);
		
		
		
		// Without extras, every position stays 0 and totalStatus stays 0.
		if(getIntent().getExtras()!=null)
		{
			totalStatus=getIntent().getExtras().getInt(StaticVariablesStatus.totalStatusinCategory);
			lang_pos=getIntent().getExtras().getInt(StaticVariablesStatus.tabLanguagePosition, 0);
			categoryInLang_pos=getIntent().getExtras().getInt(StaticVariablesStatus.categoryClickedPosition, 0);
			 itemInCategoryPos=getIntent().getExtras().getInt(StaticVariablesStatus.itemPosInCategory, 0);
			
		}
		 AccessDataBase accessDb=new AccessDataBase(this);
		 status_Msg=accessDb.accessDB(lang_pos, categoryInLang_pos);
		 
		 //get the size of screen
			DisplayMetrics displayMetrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			display.getMetrics(displayMetrics );
			StaticVariablesStatus.screenWidth=displayMetrics.widthPixels;
			// The screen size must be stored before the sizes below are derived, and before pages
			// read screenHeight.
			StaticVariablesStatus.screenHeight=displayMetrics.heightPixels;
		 
			ActionBar actionBar=getActionBar();
			actionBar.setBackgroundDrawable(new ColorDrawable(0xffa2925e));
			
	 upperContainer=(RelativeLayout) findViewById(R.id.upperContainer);	 
	 mPager=(ViewPager) findViewById(R.id.expandedPager);
	 mPagerAdapter=new ExpandedPagerAdapter(getSupportFragmentManager(),status_Msg);
	 mPager.setAdapter(mPagerAdapter);
	 mPager.setCurrentItem(itemInCategoryPos);
	 // Keeps pageNo in step with the starting item. For example, item 4 shows as "5/total".
	 pageNo=itemInCategoryPos+1;
	 
	 mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int arg0) {
			pageNo=arg0+1;
			// Id 91 is the page counter built by the upper loop (90+1). Looking it up by id lets
			// swipes update the counter without holding a field.
			if(upperContainer.findViewById(91)!=null)
			{
				TextView pageNoText=(TextView) upperContainer.findViewById(91);

				pageNoText.setText(pageNo+"/"+totalStatus);
			}
			
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
			
		}
	});
	 
	 // The counter text scales with the width. For example, 1080 px wide gives about 41.5 px.
	 textSize=StaticVariablesStatus.screenWidth/26f;
	 
	 upperImageAddress=new int[]{R.drawable.share,R.drawable.share_whatsapp};
	 lowerImageAddress=new int[]{R.drawable.prev,R.drawable.shuf,R.drawable.next};
	 
	 
	 //upper container
	 for(int i=0;i<3;i++)
	 {
		 if(i!=1)
		 {
		 ImageView image=new ImageView(this);
		 
		 // Icons are squares one eighth of the screen width, with margins of one twenty-fifth. On
		 // a 1080 px screen that is 135 px with 43 px margins.
		 RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)(StaticVariablesStatus.screenWidth/8.0), (int)(StaticVariablesStatus.screenWidth/8.0));
		
		 
		 if(i==0)
		 {
			 image.setImageResource(upperImageAddress[0]);
			 params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			 params.leftMargin=(int)(StaticVariablesStatus.screenWidth/25.0);
			
		 }
		 else 
		 {
			 image.setImageResource(upperImageAddress[1]);
			 params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			 params.rightMargin=(int)(StaticVariablesStatus.screenWidth/25.0);
			 
		 }
		 
		 params.topMargin=(int)(StaticVariablesStatus.screenWidth/25.0);
		
		 image.setId(i+90);
		 image.setLayoutParams(params);
		 image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				// Only id 90 copies. Every other upper icon, which here is id 92, sends the text.
				if(v.getId()==90)
				{
					ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				    ClipData clip = ClipData.newPlainText("Status Quote for sharing",status_Msg.get(pageNo-1));
				    clipboard.setPrimaryClip(clip);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
				}
				else
				{
					
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					// The text of the page on screen is shared as plain text, letting the system
					// offer any app that accepts ACTION_SEND.
					sendIntent.putExtra(Intent.EXTRA_TEXT, status_Msg.get(pageNo-1));
					sendIntent.setType("text/plain");
					startActivity(sendIntent);
				}
			}
		});
		 upperContainer.addView(image);
		 
		 }
		 else 
		 {
			 TextView pageNoText=new TextView(this);
			 pageNoText.setText(pageNo+"/"+totalStatus);
			 pageNoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			 pageNoText.setId(i+90);
			 RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			 params.addRule(RelativeLayout.CENTER_IN_PARENT);
			 params.topMargin=(int)(StaticVariablesStatus.screenWidth/25.0);
			 pageNoText.setLayoutParams(params);
			 upperContainer.addView(pageNoText);
		 }
	 }
	 
	 
	 lowerContainer=(RelativeLayout) findViewById(R.id.lowerContainer);
	 
	 //lower container
	 for(int i=0;i<3;i++)
	 {
		 ImageView image;
		 if(i!=1)
		 {
		 image=new ImageView(this);
		 image.setImageResource(lowerImageAddress[i]);
		 RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)(StaticVariablesStatus.screenWidth/8.0), (int)(StaticVariablesStatus.screenWidth/8.0));
		 if(i==0)
		 {
			 
			 params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			 params.leftMargin=(int)(StaticVariablesStatus.screenWidth/25.0);
		 }
		 else 
		 {
			 
			 params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			 params.rightMargin=(int)(StaticVariablesStatus.screenWidth/25.0);
		 }
		 
		 params.bottomMargin=(int)(StaticVariablesStatus.screenWidth/25.0);
		 
		 image.setId(i+80);
		 image.setLayoutParams(params);
		 lowerContainer.addView(image);
		 }
		 else{
			 image=new ImageView(this);
			 image.setImageResource(lowerImageAddress[i]);
			 RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)(StaticVariablesStatus.screenWidth/8.0), (int)(StaticVariablesStatus.screenWidth/8.0));
			 params.addRule(RelativeLayout.CENTER_IN_PARENT);
			 params.bottomMargin=(int)(StaticVariablesStatus.screenWidth/25.0);
			 image.setId(i+80);
			 image.setImageResource(lowerImageAddress[i]);
			 image.setLayoutParams(params);
			 lowerContainer.addView(image);
			 
		 }//else end
		 // Each lower icon gets the same kind of listener, which dispatches on the view id.
		 image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// On the first page, previous asks for item -1. The pager clamps that to 0, so
				// pageNo returns to 1.
				if(v.getId()==80)
					pageNo--;
				else if(v.getId()==81)
				{
					// shuffleFunc returns 0 to totalStatus-1, and adding 1 makes it one-based.
					pageNo=shuffleFunc()+1;
					
				}
				else 
					pageNo++;
				// Changing the item also fires onPageSelected, which updates the counter text.
				mPager.setCurrentItem(pageNo-1);
				// keep pageNo in range when the pager clamps the requested item
				pageNo=mPager.getCurrentItem()+1;
			} //on Click end
		}); //setOnClickListener
	 } //for loop end
	
	 //Ads Display Part For Expanded Activity
		if(StaticVariablesStatus.showAds(getApplicationContext()))
		{
			mAdView=(AdView) findViewById(R.id.adViewExpandedActivity);
			AdRequest adRequest = new AdRequest.Builder()
	           .addTestDevice("YOUR_TEST_DEVICE_ID")
			   .build();
			mAdView.loadAd(adRequest);
		}//if Ad Code for expanded Activity
		else{
			mAdView=(AdView)findViewById(R.id.adViewExpandedActivity);
			mAdView.setVisibility(View.GONE);
			if(lowerContainer!=null)
			{
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lowerContainer.setLayoutParams(params);
			  } //if
		 } //else
	} //on Create End
	
	

	
	@Override
	protected void onResume() {
		
		// Refreshes the stored screen size, because it can change while paused, for example after
		// rotation.
		super.onResume();
		
		//get the size of screen
				DisplayMetrics displayMetrics = new DisplayMetrics();
				WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
				Display display = windowManager.getDefaultDisplay();
				display.getMetrics(displayMetrics );
				
				StaticVariablesStatus.screenWidth=displayMetrics.widthPixels;
				StaticVariablesStatus.screenHeight=displayMetrics.heightPixels;
				
				// The banner is resumed only when ads are enabled, matching the pause in onPause.
				if(mAdView!=null)
					if(StaticVariablesStatus.showAds(getApplicationContext()))
						mAdView.resume();
		
		// Every resume requests an interstitial, except the return from one.
		if(interstitialShown)
			interstitialShown=false;
		else
			requestInter();
		
		
	} //on Resume
	
	@Override
	public void onBackPressed() {
	
		// Returns to the main screen on the same language tab. fromStatusActivity tells that
		// screen to keep this tab, rather than taking the first tab callback's position.
		Intent i=new Intent(ExpandedStatusActivity.this,MainActivityDB.class);
		i.putExtra(StaticVariablesStatus.tabLanguagePosition, lang_pos);
		StaticVariablesStatus.fromStatusActivity=true;
		ExpandedStatusActivity.this.finish();
		startActivity(i);
		
	}
	
	int shuffleFunc()
	{
	// totalStatus must be positive, since zero makes the modulo throw. For example, with 25
	// statuses a draw of 9998 gives 23, which is page 24.
	return new Random().nextInt(10000)%totalStatus;
	}
	
	@Override
	protected void onPause() {
	
		super.onPause();
		
		if(mAdView!=null)
			if(StaticVariablesStatus.showAds(getApplicationContext()))
				mAdView.pause();
		
	}
	
	void requestInter()
	{
		// An interstitial is requested only when the configured ad type equals the
		// status_adType_adMob value.
		if(StaticVariablesStatus.requestInterstetialForStatus(getApplicationContext()).equals(StaticVariablesStatus.status_adType_adMob))
		{
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("YOUR_TEST_DEVICE_ID")
		.build();
		// The ad object and its listener are created once, and later resumes only load a new ad
		// into it.
		if(mInterstitialAd!=null)
		{
			mInterstitialAd.loadAd(adRequest);
		}
		else{
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(StaticVariablesStatus.admob_interstetial_status);
			 mInterstitialAd.setAdListener(new AdListener() {
				 
				   
				// The ad is shown as soon as it loads. The flag makes the onResume that follows
				// its closing skip a new request.
				public void onAdLoaded() {
				    interstitialShown=true;
				    mInterstitialAd.show();
				   }
				
				public void onAdClosed() {
					
					
					
				}
				   
			   });
			 mInterstitialAd.loadAd(adRequest);
			 
		} //else Inter
		
			
		}//if adMob
}
}
