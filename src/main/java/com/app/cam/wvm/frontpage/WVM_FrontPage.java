package com.app.cam.wvm.frontpage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torratro.yes.app.one.InternetCheckActivity;
import com.torratro.yes.app.one.R;
import com.torratro.yes.app.one.StaticVariables;
import com.photozoa.gamelibrary.main.GameActivity;
import com.dorraro.kohli.foreignlanguages.MainActivityStatus;

import java.util.Locale;

/**
 * Front page with a privacy-policy link, a store ad image chosen by device language, and three
 * rows that open other screens. Back leaves for the game.
 */
public class WVM_FrontPage extends Activity {

    int totalRows = 3;
    int[] ids = {101, 102, 103};
    int containerHt;
    int iconSize;
    int leftMargin;
    int margin;
    int screenWidth, screenHeight;
    int adHeight;
    int textLength;
    float textSize;
    RelativeLayout mainContainer;


    String[] languages = {"ar", "de", "es", "it", "pt", "ru", "tr"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.front_page);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        // All sizes scale with screen height. At 1920 px: row 320, margin 96, icon 160, ad block
        // 768.
        containerHt = (int) (screenHeight * 0.16666667f);
        margin = screenHeight / 20;
        iconSize = (screenHeight) / 12;
        adHeight = (int) (screenHeight * 0.4f);
        // Splits the rest of 30% of the width into four equal gaps around the icon. At 1080 × 1920
        // with a 48 px dimen: (324 − 96 − 96) / 4 = 33. On narrow screens a large dimen can make
        // it negative.
        leftMargin = (int) ((screenWidth * 0.3 - 2 * getResources().getDimension(R.dimen.activity_horizontal_margin) - margin) / 4);

        // The int cast keeps text sizes in whole pixels: 1920 × 0.5 / 18 = 53.33, stored as 53.
        textSize = (int) (screenHeight * 0.5f / 18.0f);


        mainContainer = (RelativeLayout) findViewById(R.id.parentLayout);


        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        p.topMargin = margin / 4;


        TextView privacyPolicy = new TextView(this);
        privacyPolicy.setLayoutParams(p);
        // A fixed id is needed so the ad image can be placed BELOW this view.
        privacyPolicy.setId(1028);

        privacyPolicy.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 1.5f);
        privacyPolicy.setGravity(Gravity.LEFT);
        privacyPolicy.setText(getResources().getString(R.string.privacyPolicy));

        privacyPolicy.setTextColor(Color.BLACK);
        privacyPolicy.setTypeface(null, Typeface.ITALIC);
        privacyPolicy.setPaintFlags(privacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StaticVariables.privacy_policy_url)));
            }
        });


        mainContainer.addView(privacyPolicy);

        // The ad height takes off the link's top margin, the ad's top margin and the link's text
        // size, so link plus ad fit in adHeight. At 1920: 768 − 24 − 19 − 35 = 690.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                adHeight - margin / 4 - margin / 5 - (int) (textSize / 1.5f));
        params.addRule(RelativeLayout.BELOW, privacyPolicy.getId());
        params.topMargin = margin / 5;

        ImageView adView = (ImageView) findViewById(R.id.adImage);


        Locale locale = getResources().getConfiguration().locale;

        int i;

        // When nothing matches, the loop ends with i == languages.length, which selects the
        // English image below. Each code goes through Locale so both sides are compared in the
        // form Locale reports.
        for (i = 0; i < languages.length; i++) {
            if (locale.getLanguage().equals(new Locale(languages[i]).getLanguage())) {
                Log.i("-- language ----", languages[i]);
                break;
            }
        }

        if (i == languages.length) {
            adView.setImageResource(R.drawable.frontpage_ad_en);
        } else {
            String currentLanguage = languages[i];
            if (currentLanguage.equalsIgnoreCase("ar")) {
                adView.setImageResource(R.drawable.frontpage_ad_ar);
            } else if (currentLanguage.equalsIgnoreCase("de")) {
                adView.setImageResource(R.drawable.frontpage_ad_de);
            } else if (currentLanguage.equalsIgnoreCase("es")) {
                adView.setImageResource(R.drawable.frontpage_ad_es);
            } else if (currentLanguage.equalsIgnoreCase("it")) {
                adView.setImageResource(R.drawable.frontpage_ad_it);
            } else if (currentLanguage.equalsIgnoreCase("pt")) {
                adView.setImageResource(R.drawable.frontpage_ad_pt);
            } else if (currentLanguage.equalsIgnoreCase("ru")) {
                adView.setImageResource(R.drawable.frontpage_ad_ru);
            } else if (currentLanguage.equalsIgnoreCase("tr")) {
                adView.setImageResource(R.drawable.frontpage_ad_tr);
            } else {
                adView.setImageResource(R.drawable.frontpage_ad_en);
            }
        }

        // The params set above are applied only after the image is chosen; they do not depend on
        // the language.
        adView.setLayoutParams(params);

        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + StaticVariables.ad_package)));

                } catch (ActivityNotFoundException anfe) {
                    // No store app installed: open the store page in a browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + StaticVariables.ad_package)));
                }
            }
        });

        addRows();

    }

    /**
     * Builds totalRows rows into bottomContainer. ids must hold at least totalRows entries, and
     * only indexes 0 to 2 get text, icon and click target. One params object is shared by every
     * row.
     */
    void addRows() {

        LinearLayout bottomContainer = findViewById(R.id.bottomContainer);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, containerHt);

        for (int i = 0; i < totalRows; i++) {
            LinearLayout container = new LinearLayout(this);
            // Row ids 101 to 103 must stay distinct from the link's id 1028.
            container.setId(ids[i]);
            container.setLayoutParams(params);

            container.setBackgroundResource(R.drawable.white_rect_no_padding);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(iconSize, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.leftMargin = leftMargin;
            p.rightMargin = leftMargin;
            p.gravity = Gravity.CENTER;

            ImageView iView = new ImageView(this);
            iView.setLayoutParams(p);


            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = leftMargin;
            textParams.rightMargin = leftMargin;
            textParams.gravity = Gravity.CENTER;

            TextView tView = new TextView(this);
            tView.setGravity(Gravity.CENTER);
            tView.setLayoutParams(textParams);
            tView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.85f);

            // Stays empty for any row index outside 0 to 2.
            String text = "";

            if (i == 0) {
                text = this.getResources().getString(R.string.string1_WVM_FrontPage);
                iView.setImageResource(R.drawable.profile_whatsapp);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent i = new Intent(WVM_FrontPage.this, InternetCheckActivity.class);
                        startActivity(i);
                    }
                });
            } else if (i == 1) {
                text = this.getResources().getString(R.string.string2_WVM_FrontPage);
                iView.setImageResource(R.drawable.incognito);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent i = new Intent(WVM_FrontPage.this, com.example.samplesettingskohli.MainListActivity.class);
                        startActivity(i);
                    }
                });
            } else if (i == 2) {
                text = this.getResources().getString(R.string.string3_WVM_FrontPage);
                iView.setImageResource(R.drawable.status);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent i = new Intent(WVM_FrontPage.this, MainActivityStatus.class);
                        startActivity(i);
                    }
                });
            }
            tView.setText(text);
            tView.setTextColor(Color.BLACK);

            container.addView(iView);
            container.addView(tView);
            bottomContainer.addView(container);

        }
    }

    /**
     * Opens the game in levels mode and closes this page before the normal back handling.
     */
    @Override
    public void onBackPressed() {
        callGameNormally();
        super.onBackPressed();
    }

    void callGameNormally() {
        Intent i = new Intent(this, GameActivity.class);
        i.putExtra("modeType", "levels");
        // finish() only schedules closing, so the game still starts on the next line.
        finish();
        startActivity(i);
    }

}
