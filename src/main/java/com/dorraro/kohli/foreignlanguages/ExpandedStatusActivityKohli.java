/*
 * Shows the messages of one category as swipeable pages, starting at the message the caller
 * picked. A page counter and copy/share buttons sit above the pages, and previous/shuffle/next
 * buttons sit below. onCreate reads the language, category code and start position from the intent
 * extras, loads the messages through StatusDataBaseHelper and builds both button rows in code.
 * pageNo holds the 1-based current page; the pager listener and the lower buttons keep it up to
 * date, and the upper buttons read the message at pageNo-1. Banner and interstitial ads run when
 * StaticVariablesStatus allows, and Back restarts MainActivityStatus.
 */
package com.dorraro.kohli.foreignlanguages;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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
import com.dorraro.jyoti.indianlanguages.StaticVariablesStatus;

import java.util.ArrayList;
import java.util.Random;

public class ExpandedStatusActivityKohli extends FragmentActivity
{

	AdView mAdView;

	InterstitialAd mInterstitialAd;
	// Set when an interstitial is shown, so the resume that follows its closing asks for no other.
	boolean interstitialShown;
	
	/**
	 * Display size in pixels; every button size, margin and the counter's text size is a fraction
	 * of screenWidth.
	 */
	int screenWidth,screenHeight;
	RelativeLayout upperContainer,lowerContainer;
	ViewPager mPager;
	ExpandedPagerAdapterKohli mPagerAdapter;

	/**
	 * Messages of the category in query order; pager position p shows element p.
	 */
	ArrayList<String>status_Msg;
	int itemInCategoryPos;
	float textSize;
	String language;
	int code;
	int totalStatus;
	/**
	 * 1-based number of the shown page, so the shown message is status_Msg.get(pageNo-1).
	 */
	int pageNo = 1;

	/**
	 * Drawable ids for the two upper buttons (copy, share) and the three lower buttons (previous,
	 * shuffle, next).
	 */
	int[] upperImageAddress = new int[2];
	int[] lowerImageAddress = new int[3];
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expanded_activity);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm  = (WindowManager)getSystemService(WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// The fallbacks below apply only when extras exist but lack a key: position 0, language
		// "en", code 1.
		if(getIntent().getExtras()!=null)
		{
			itemInCategoryPos = getIntent().getExtras().getInt(StatusActivityKohli.position,0);
			language = getIntent().getExtras().getString(MainActivityStatus.language,"en");
			code = getIntent().getExtras().getInt(MainActivityStatus.code,1);
		}

		// Reads every message of category code from the language's read-only database, then closes
		// the helper while the list stays in memory.
		StatusDataBaseHelper dbHelper = new StatusDataBaseHelper(ExpandedStatusActivityKohli.this, language);
		status_Msg = dbHelper.returnList(code);
		dbHelper.close();

		totalStatus = status_Msg.size();

		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(0xffa2925e));


		upperContainer = (RelativeLayout)findViewById(R.id.upperContainer);
		mPager = (ViewPager) findViewById(R.id.expandedPager);
		mPagerAdapter = new ExpandedPagerAdapterKohli(getSupportFragmentManager(),status_Msg,screenHeight);
		mPager.setAdapter(mPagerAdapter);
		// setCurrentItem runs before the listener is added, so pageNo is set by hand here; start
		// position 2 gives page 3.
		mPager.setCurrentItem(itemInCategoryPos);
		pageNo = itemInCategoryPos+1;
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int pos)
			{
				pageNo = pos + 1;
				// Id 91 is the counter TextView built in the loop below (i = 1 gives 1 + 90);
				// selecting position 4 of 20 shows "5/20".
				if(upperContainer.findViewById(91)!=null)
					((TextView) upperContainer.findViewById(91)).setText(pageNo + "/" + totalStatus);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Counter text size in pixels: on a 1080-pixel-wide screen this is 1080 / 26, about 41.5
		// px.
		textSize = screenWidth / 26f;

		upperImageAddress[0] = R.drawable.share;
		upperImageAddress[1] = R.drawable.share_whatsapp;

		lowerImageAddress[0] = R.drawable.prev;
		lowerImageAddress[1] = R.drawable.shuf;
		lowerImageAddress[2] = R.drawable.next;

		// Builds the top row: i = 0 is the copy button at the left (id 90), i = 1 the centred
		// counter (id 91) and i = 2 the share button at the right (id 92). Each button is a square
		// screenWidth/8 wide, inset by screenWidth/25, which on a 1080-pixel screen is 135 px
		// inset by 43 px.
		for(int i=0;i<3;i++)
		{
			if(i!=1)
			{
				ImageView image = new ImageView(ExpandedStatusActivityKohli.this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
				if(i == 0)
				{
					image.setImageResource(upperImageAddress[i]);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					params.leftMargin = screenWidth / 25;
				}
				else
				{
					// The i = 2 button takes upperImageAddress[1], because the array holds only
					// two images for the two buttons.
					image.setImageResource(upperImageAddress[1]);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.rightMargin = screenWidth / 25;
				}
				params.topMargin = screenWidth / 25;
				image.setId(i + 90);
				image.setLayoutParams(params);
				image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Id 90 copies the current message to the clipboard; the other button, id
						// 92, sends it as plain text through an ACTION_SEND intent.
						if(v.getId() == 90)
						{
							ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							ClipData clip = ClipData.newPlainText("Status Quote for sharing", status_Msg.get(pageNo-1));
							clipboard.setPrimaryClip(clip);
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
						}
						else
						{
							Intent sendIntent = new Intent();
							sendIntent.setAction(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_TEXT,status_Msg.get(pageNo-1));
							sendIntent.setType("text/plain");
							startActivity(sendIntent);
						}
					}
				});
				upperContainer.addView(image);
			}
			else
			{
				TextView text = new TextView(ExpandedStatusActivityKohli.this);
				text.setText(pageNo + "/" + totalStatus);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
				text.setId(i + 90);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				params.topMargin = screenWidth / 25;
				text.setLayoutParams(params);
				upperContainer.addView(text);
			}
		}
		// Builds the bottom row the same way, with ids 80 (previous, left), 81 (shuffle, centre)
		// and 82 (next, right), each square screenWidth/8 wide with a bottom margin of
		// screenWidth/25.
		lowerContainer = (RelativeLayout)findViewById(R.id.lowerContainer);
		for(int i=0;i<3;i++)
		{
			ImageView image ;
			if(i!=1)
			{
				image = new ImageView(ExpandedStatusActivityKohli.this);
				image.setImageResource(lowerImageAddress[i]);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
				if(i==0)
				{
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					params.leftMargin = screenWidth / 25;
				}
				else
				{
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.rightMargin = screenWidth / 25;
				}
				params.bottomMargin = screenWidth / 25;
				image.setId(i + 80);
				image.setLayoutParams(params);
				lowerContainer.addView(image);
			}
			else
			{
				image = new ImageView(ExpandedStatusActivityKohli.this);
				image.setImageResource(lowerImageAddress[i]);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 8, screenWidth / 8);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				params.bottomMargin = screenWidth / 25;
				image.setId(i + 80);
				image.setImageResource(lowerImageAddress[i]);
				image.setLayoutParams(params);
				lowerContainer.addView(image);
			}
			// Each button changes pageNo, clamps it to 1..totalStatus and moves the pager; the
			// pager's listener then sets pageNo again from the selected position and updates the
			// counter.
			image.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// Shuffle takes a random 0-based index and adds 1. On page 1 of 20, previous
					// gives 0, which the clamp turns back into 1.
					if(v.getId() == 80)
						pageNo--;
					else if(v.getId() == 81)
						pageNo = shuffleFunc()+1;
					else
						pageNo++;
					// keep pageNo on an existing page at either end of the list
					if(pageNo < 1)
						pageNo = 1;
					else if(pageNo > totalStatus)
						pageNo = totalStatus;
					mPager.setCurrentItem(pageNo-1);
				}
			});
		}

		// With ads on, the banner loads a request. With ads off, the banner is hidden and
		// lowerContainer gets new full-width layout parameters anchored to the parent's bottom
		// edge.
		if(StaticVariablesStatus.showAds(getApplicationContext()))
		{
			mAdView = (AdView) findViewById(R.id.adViewExpandedActivity);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("1F60016A301CF1E3C8C3E117F0CCA2EF").build();
			mAdView.loadAd(adRequest);
		}
		else
		{
			mAdView = (AdView) findViewById(R.id.adViewExpandedActivity);
			mAdView.setVisibility(View.GONE);
			if(lowerContainer!=null) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				lowerContainer.setLayoutParams(params);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm  = (WindowManager)getSystemService(WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);

		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		if(mAdView!=null&&StaticVariablesStatus.showAds(getApplicationContext()))
			mAdView.resume();
		// Every return to this screen asks for an interstitial, except the return from one.
		if(interstitialShown)
			interstitialShown=false;
		else
			requestInter();
	}

	@Override
	public void onBackPressed()
	{
		Intent i = new Intent(ExpandedStatusActivityKohli.this,MainActivityStatus.class);
		finish();
		startActivity(i);
	}

	/**
	 * Returns a 0-based index in 0..totalStatus-1: a random number below 10000, taken modulo the
	 * list size. For example 4537 % 20 = 17, which the shuffle button turns into page 18.
	 */
	int shuffleFunc()
	{
		return new Random().nextInt(10000)%totalStatus;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mAdView!=null&&StaticVariablesStatus.showAds(getApplicationContext()))
			mAdView.pause();
	}
	/**
	 * Works only when the configured ad type is AdMob. The first call creates the interstitial,
	 * and its listener shows the ad as soon as it loads. Later calls reuse that instance, so every
	 * load is shown again; onResume makes no call on the return from a shown ad.
	 */
	void requestInter()
	{
		if(StaticVariablesStatus.requestInterstetialForStatus(getApplicationContext()).equals(StaticVariablesStatus.status_adType_adMob))
		{
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("1F60016A301CF1E3C8C3E117F0CCA2EF")
					.build();
			if(mInterstitialAd!=null)
				mInterstitialAd.loadAd(adRequest);

			else
			{
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(StaticVariablesStatus.admob_interstetial_status);
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {

					}

					@Override
					public void onAdLoaded() {
						// The flag is set before show(), so the onResume that follows the ad's
						// closing clears it instead of loading another interstitial.
						interstitialShown=true;
						mInterstitialAd.show();
					}
				});
				mInterstitialAd.loadAd(adRequest);
			}
		}
	}
}
