/*
 * Builds a tutorial screen entirely in code: a full-screen RelativeLayout holding a title, three
 * text points each followed by a drawn preview image, and a bottom button that opens the system
 * notification-listener settings. Every size and margin is a fraction of the display's pixel width
 * or height, read once in onCreate. makeBitmaps must run before the image views are filled,
 * because it creates the two shared bitmaps they display. onDestroy detaches those bitmaps from
 * the views and then recycles them.
 */
package com.example.samplesettingskohli;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torratro.yes.app.one.R;

public class NotAbleToReceiveMsgTut extends Activity {
	RelativeLayout papa;
	/**
	 * Display size in pixels, read in onCreate; makeBitmaps and every layout rule derive their
	 * sizes from these two values.
	 */
	int screenWidth;
	int screenHeight;
	/**
	 * iv1 and iv3 both show bmp1 and iv2 shows bmp2, so one bitmap can back two views at once.
	 */
	ImageView iv1,iv2,iv3;
	/**
	 * Opaque light gray used as the root background.
	 */
	int Bg_Color = Color.argb(255, 240, 240, 240);
	
	TextView title;
	/**
	 * Preview images made by makeBitmaps; bmp1 carries the "on" switch drawable and bmp2 the "off"
	 * one, on otherwise identical backgrounds.
	 */
	Bitmap bmp1,bmp2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    	papa = new RelativeLayout(getApplicationContext());
    	RelativeLayout.LayoutParams  papaP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
    		      LayoutParams.MATCH_PARENT);
    	papa.setLayoutParams(papaP);
    	setContentView(papa);
    	papa.setBackgroundColor(Bg_Color);
    	papa.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    	title = new TextView(getApplicationContext());
    	RelativeLayout.LayoutParams  titleP = new RelativeLayout.LayoutParams(screenWidth,LayoutParams.WRAP_CONTENT);
    	titleP.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	titleP.topMargin = screenHeight/50;
    	title.setLayoutParams(titleP);
    	title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
    	title.setText(getString(R.string.problemsMsg));
    	title.setTextColor(Color.DKGRAY);
    	title.setGravity(Gravity.CENTER);
    	// Views are stacked with BELOW rules that name these ids, giving the vertical chain title,
    	// t1, t0, iv1, t2, iv2, t3, iv3. Changing an id means updating the rule that refers to it.
    	title.setId(1000);
    	title.setTypeface(null,Typeface.ITALIC);
    	papa.addView(title);
    	
    	// draws the "on" and "off" switch preview images
    	makeBitmaps();
    	
    	/* first point */
    	TextView t1 = new TextView(getApplicationContext());
    	RelativeLayout.LayoutParams  t1P = new RelativeLayout.LayoutParams(screenWidth,LayoutParams.WRAP_CONTENT);
    	t1P.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	t1P.addRule(RelativeLayout.BELOW,title.getId());
    	// On a 1920-pixel-high screen this is (int)(1920*2.0/40) = 96 pixels, and the left margin
    	// on a 1080-wide screen is 1080/35 = 30.
    	t1P.topMargin = (int)((screenHeight*2.0)/40);
    	t1P.leftMargin = screenWidth/35;
    	t1.setLayoutParams(t1P);
    	t1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
    	t1.setText(getString(R.string.tut3_1));
    	t1.setTextColor(Color.DKGRAY);
    	t1.setGravity(Gravity.LEFT);
    	t1.setId(1001);
    	papa.addView(t1);
    	
    	TextView t0 = new TextView(getApplicationContext());
    	RelativeLayout.LayoutParams  t0P = new RelativeLayout.LayoutParams(screenWidth,LayoutParams.WRAP_CONTENT);
    	t0P.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	t0P.addRule(RelativeLayout.BELOW,t1.getId());
    	t0P.topMargin = (int)((screenHeight*1.5f)/40);
    	t0P.leftMargin = screenWidth/35;
    	t0.setLayoutParams(t0P);
    	t0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    	t0.setText(getString(R.string.tut3_7) + "  " + getString(R.string.tut3_8));
    	t0.setTextColor(Color.DKGRAY);
    	t0.setGravity(Gravity.LEFT);
    	t0.setId(900);
    	papa.addView(t0);
    	
    	iv1 = new ImageView(this.getApplicationContext());
		RelativeLayout.LayoutParams  ivP1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
  		      LayoutParams.WRAP_CONTENT);
		ivP1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ivP1.addRule(RelativeLayout.BELOW,t0.getId());
		ivP1.topMargin = screenHeight/45;
		ivP1.leftMargin = screenWidth/25;
		iv1.setLayoutParams(ivP1);
		iv1.setImageBitmap(bmp1);
		iv1.setId(2000);
		
		/*second point*/
		TextView t2 = new TextView(getApplicationContext());
    	RelativeLayout.LayoutParams  t2P = new RelativeLayout.LayoutParams(screenWidth,LayoutParams.WRAP_CONTENT);
    	t2P.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	// t2 is placed below iv1 even though iv1 is added to the layout later. RelativeLayout
    	// resolves these ids among its children at layout time, so the order of addView calls does
    	// not matter.
    	t2P.addRule(RelativeLayout.BELOW,iv1.getId());
    	t2P.topMargin = (int)((screenHeight*2.0)/40);
    	t2P.leftMargin = screenWidth/35;
    	t2.setLayoutParams(t2P);
    	t2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    	t2.setText(getString(R.string.tut3_2) + "  " + getString(R.string.tut3_3));
    	t2.setTextColor(Color.DKGRAY);
    	t2.setGravity(Gravity.LEFT);
    	t2.setId(1002);
    	papa.addView(t2);
    	
    	iv2 = new ImageView(this.getApplicationContext());
		RelativeLayout.LayoutParams  ivP2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
  		      LayoutParams.WRAP_CONTENT);
		ivP2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ivP2.addRule(RelativeLayout.BELOW,t2.getId());
		ivP2.topMargin = screenHeight/45;
		ivP2.leftMargin = screenWidth/25;
		iv2.setLayoutParams(ivP2);
		iv2.setImageBitmap(bmp2);
		iv2.setId(2001);
		
		/* third point */
		TextView t3 = new TextView(getApplicationContext());
    	RelativeLayout.LayoutParams  t3P = new RelativeLayout.LayoutParams(screenWidth,LayoutParams.WRAP_CONTENT);
    	t3P.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	t3P.addRule(RelativeLayout.BELOW,iv2.getId());
    	t3P.topMargin = (int)((screenHeight*2.0)/40);
    	t3P.leftMargin = screenWidth/35;
    	t3.setLayoutParams(t3P);
    	t3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    	t3.setText(getString(R.string.tut3_4) + "  " + getString(R.string.tut3_5));
    	t3.setTextColor(Color.DKGRAY);
    	t3.setGravity(Gravity.LEFT);
    	t3.setId(1003);
    	papa.addView(t3);
    	
    	iv3 = new ImageView(this.getApplicationContext());
		RelativeLayout.LayoutParams  ivP3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
  		      LayoutParams.WRAP_CONTENT);
		ivP3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ivP3.addRule(RelativeLayout.BELOW,t3.getId());
		ivP3.topMargin = screenHeight/45;
		ivP3.leftMargin = screenWidth/25;
		iv3.setLayoutParams(ivP3);
		// The third point reuses bmp1, so iv3 shows the same "on" preview as iv1.
		iv3.setImageBitmap(bmp1);
		iv3.setId(2002);
		
		papa.addView(iv1);
		papa.addView(iv2);
		papa.addView(iv3);
		
		/* adding the button */
		TextView button = new TextView(getApplicationContext());
    	RelativeLayout.LayoutParams  bP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	bP.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	bP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	bP.bottomMargin = (int)(screenHeight/40.0);
    	button.setLayoutParams(bP);
    	button.setPadding(screenWidth/40, screenWidth/40, screenWidth/40, screenWidth/40);
    	button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
    	button.setText(" " + getString(R.string.tut3_6) + " ");
    	button.setTextColor(Color.WHITE);
    	button.setGravity(Gravity.CENTER);
    	button.setId(1019);
    	
    	Drawable sDraw = getResources().getDrawable(R.drawable.white_rect);
    	button.setBackground(sDraw);
    	button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the system screen where the user grants notification-listener access.
				Intent in = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
				startActivity(in);
			}
		});
    	
    	papa.addView(button);
	
	}
	
	/**
	 * With a 1080x1920 display, bmpHeight = 1920/11 = 174 and bmpWidth = 972. The top half of each
	 * bitmap is a blue band holding the access label, and the bottom half is a white row with the
	 * launcher icon, app name and switch.
	 */
	void makeBitmaps(){
		int bmpHeight = screenHeight/11;
		int bmpWidth = (int)(screenWidth*0.9);
		bmp1 = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		bmp2 = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setDither(true);
		p.setColor(Color.argb(255, 35, 152, 209));
		
		Paint txtPaint = new Paint();
		txtPaint.setAntiAlias(true);
		txtPaint.setDither(true);
		txtPaint.setLinearText(true);
		txtPaint.setColor(Color.BLACK);
		// Text height is 45% of the half-bitmap height, for example 174*0.45/2 = 39.15 pixels.
		txtPaint.setTextSize(bmpHeight*0.45f/2);
		
		Canvas c = new Canvas(bmp1);
		Canvas offCanvas = new Canvas(bmp2);
		// Only bmp1 is painted here; bmp2 gets the same background when bmp1 is copied into it
		// further down.
		c.drawRect(new Rect(0, 0, bmpWidth, bmpHeight/2), p);
		
		p.setColor(Color.WHITE);
		c.drawRect(new Rect(0, bmpHeight/2, bmpWidth, bmpHeight), p);
		
		Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		// The icon is scaled to 90% of the half height, for example (int)(174*0.9/2) = 78 pixels
		// square.
		Bitmap launcherLogo = Bitmap.createScaledBitmap(logo, (int)(bmpHeight*0.9/2), (int)(bmpHeight*0.9/2), true);
		// The source is recycled only when the scaled result differs from it, so a source returned
		// unchanged is not freed while still in use.
		if(!launcherLogo.sameAs(logo)){
			logo.recycle();
		}
		
		int leftMargin = bmpWidth/50;
		// The icon sits one margin in from the left (972/50 = 19) and 5% of the half height below
		// the white row's top, for example 87 + 4 = 91.
		c.drawBitmap(launcherLogo,leftMargin,bmpHeight/2 + (int)(bmpHeight*0.05/2), null);
		
		// The name starts two margins plus the icon width from the left, so it clears the icon,
		// and its baseline sits 12.5% of the bitmap height above the bottom edge.
		c.drawText(getString(R.string.app_name), leftMargin*2 + (int)(bmpHeight*0.9/2), bmpHeight-bmpHeight*0.25f/2, txtPaint);
		c.drawText(getString(R.string.notification_access), leftMargin, bmpHeight*0.75f/2, txtPaint);
		
		Bitmap sowTemp = BitmapFactory.decodeResource(getResources(), R.drawable.on);
		Bitmap soffTemp = BitmapFactory.decodeResource(getResources(), R.drawable.off);
		float rat = 0.446281f;
		// Both switches are one seventh of the bitmap width wide, with height set to rat times
		// that width. For a width of 972, that gives 138 by (int)(972*0.446281/7) = 61.
		Bitmap sow = Bitmap.createScaledBitmap(sowTemp,bmpWidth/7,(int)(bmpWidth*rat/7),true);
		Bitmap soff = Bitmap.createScaledBitmap(soffTemp,bmpWidth/7,(int)(bmpWidth*rat/7),true);
		
		if(!sow.sameAs(sowTemp)) sowTemp.recycle();
		if(!soff.sameAs(soffTemp)) soffTemp.recycle();
		
		// This copy must happen before the "on" switch is drawn onto bmp1, or bmp2 would show both
		// switches.
		offCanvas.drawBitmap(bmp1, 0, 0, null);
		
		// The switch is right-aligned one margin from the edge (972 - 138 - 19 = 815) and
		// vertically centred in the white half: 87 + (87 - 61.97)/2 ≈ 99.5.
		c.drawBitmap(sow, bmpWidth - bmpWidth/7 - leftMargin, bmpHeight/2 + (bmpHeight/2 - (bmpWidth*rat/7))/2, null);
		offCanvas.drawBitmap(soff, bmpWidth - bmpWidth/7 - leftMargin, bmpHeight/2 + (bmpHeight/2 - (bmpWidth*rat/7))/2, null);
		// The switch bitmaps are already drawn into bmp1 and bmp2, so they can be released here.
		sow.recycle();
		soff.recycle();
	}
	
	@Override
	protected void onDestroy() {
		// Views are cleared before recycling, so none of them draws a recycled bitmap. iv1 and iv3
		// both hold bmp1, so both are cleared.
		if(iv1 != null) iv1.setImageBitmap(null);
		if(iv2 != null) iv2.setImageBitmap(null);
		if(iv3 != null) iv3.setImageBitmap(null);
		if(bmp1 != null){
			bmp1.recycle();
			bmp1 = null;
		}
		if(bmp2 != null){
			bmp2.recycle();
			bmp2 = null;
		}
		
		super.onDestroy();
	}
}
