/*
 * Supplies six fixed shop rows, each one coloured text cell whose text depends on saved state.
 * That state comes from shared preferences, the DetailList JSON file in a hidden folder, and a
 * separate share preference. getView rebuilds a row from scratch and rereads its state on every
 * call, so a row reflects changes whenever the list redraws. The first getView call also settles
 * at random whether the rate-us row is offered, and stores that choice. In some states a row's
 * text is replaced with a dashed line.
 */
package com.torratro.yes.app.one;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.samplesettingskohli.JsonParser;

import java.util.Random;

public class ShopAdapter extends BaseAdapter
{
    Context mContext;
    String hiddenFolder=".important";
    String fileAddress;

    public ShopAdapter(Context c) {
        mContext = c;
    }

    /**
     * Always six rows; getItem and getItemId carry no data, so rows are told apart by position
     * alone.
     */
    public int getCount() {
        return 6;
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    int LRMargin,textTopMargin;

    /**
     * Ignores the recycled view in arg1 and inflates a new row on each call.
     */
    public View getView(final int position, View arg1, ViewGroup arg2) {

        String fileName  = StaticVariables.getFileName(mContext.getPackageName());
        fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/" + fileName;


        View v = LayoutInflater.from(mContext).inflate(R.layout.shopadapter_layout,arg2,false);
        // For a width of 1080 px, LRMargin is 30 and textTopMargin 43; the text size is screen
        // height / 34, e.g. about 56.5 px at 1920.
        LRMargin = (int)(StaticVariables.screenWidth/35.0);
        textTopMargin = (int)(StaticVariables.screenWidth/25.0);

        TextView tv = (TextView) v.findViewById(R.id.shopTextView);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        params.topMargin = textTopMargin;  params.leftMargin = LRMargin;params.bottomMargin = LRMargin;

        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,StaticVariables.screenHeight/34.0f);


        tv.setLayoutParams(params);

        // Mode 0 opens the preferences file as private to the app.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(StaticVariables.SHARED_PREF_NAME,0);

        boolean toShowRateUsCalibrated = sharedPreferences.getBoolean(StaticVariables.TO_SHOW_RATE_US_CALIBRATED,false);

        // Decide once, at random, whether the rate-us entry is offered
        if(toShowRateUsCalibrated == false) {
            // Half the entries are true; nextInt(1000) % 10 reaches each index from exactly 100
            // values, so the odds are even, e.g. 437 gives index 7 and false; writing the
            // calibrated flag keeps this from running again.
            boolean[] bArray = {true, true, true, true, true, false, false, false, false, false};
            int index = new Random().nextInt(1000) % bArray.length;
            sharedPreferences.edit().putBoolean(StaticVariables.TO_SHOW_RATE_US,bArray[index]).apply();
            sharedPreferences.edit().putBoolean(StaticVariables.TO_SHOW_RATE_US_CALIBRATED,true).apply();
        }


        if(position == 0) {

            // Row 0: a stored false always gives dashes; true gives the rate-us text, unless the
            // file parses and RATED_US_PREFERENCE is set.
            boolean toShowRateUs = sharedPreferences.getBoolean(StaticVariables.TO_SHOW_RATE_US,false);
            if(toShowRateUs) {

                DetailList detailList = null;
                // Any exception while reading is swallowed and handled like a missing file, so the
                // row falls back to the rate-us text.
                try {
                    JsonParser<DetailList> convertToObject = new JsonParser<DetailList>();
                    detailList = convertToObject.DeSerialize(fileAddress, DetailList.class);
                }catch (Exception e){}

                if(detailList == null){
                    tv.setText(mContext.getResources().getString(R.string.rateUs));
                }
                else{

                    boolean ratedUs = sharedPreferences.getBoolean(StaticVariables.RATED_US_PREFERENCE, false);

                    if (ratedUs)
                        tv.setText("---------------");
                    else
                        tv.setText(mContext.getResources().getString(R.string.rateUs));

                }

            }
            else {tv.setText("---------------");}

            // The text cell and the whole row get the same opaque colour, so the row reads as one
            // block.
            tv.setBackgroundColor(Color.argb(255, 239, 244, 248));
            v.setBackgroundColor(Color.argb(255, 239, 244, 248));



        }



        else if(position == 1) {
            // Row 1: read the same way, with failures handled as a missing file.
            DetailList detailList = null;
            try {
                JsonParser<DetailList> convertToObject = new JsonParser<DetailList>();
                detailList = convertToObject.DeSerialize(fileAddress, DetailList.class);
            }catch (Exception e){}

            if(detailList == null){
                tv.setText(mContext.getResources().getString(R.string.text1));
            }
            else{

                // Shows text1 when the file is missing or the balance is 10 or less; above 10 it
                // shows dashes.
                if(detailList.getCoinBalance()>10)
                    tv.setText("---------------");
                else
                    tv.setText(mContext.getResources().getString(R.string.text1));
            }
            tv.setBackgroundColor(Color.argb(255,159,206,52));
            v.setBackgroundColor(Color.argb(255,159,206,52));



        }



        else if(position == 2){
            // Row 2 has fixed text, with no state read.
            tv.setText(mContext.getResources().getString(R.string.shop_level));
            tv.setBackgroundColor(Color.argb(255,255,205,211));
            v.setBackgroundColor(Color.argb(255,255,205,211));

        }


        else if(position == 3){
            // Row 3 shows buyAds when the file is missing or ads are not removed, and dashes once
            // isAdRemoved is true.
            DetailList detailList = null;
            try {
                JsonParser<DetailList> convertToObject = new JsonParser<DetailList>();
                detailList = convertToObject.DeSerialize(fileAddress, DetailList.class);
            }catch (Exception e){}

            if(detailList == null){
                tv.setText(mContext.getResources().getString(R.string.buyAds));
            }
            else{
                if(detailList.isAdRemoved())
                    tv.setText("---------------");
                else
                    tv.setText(mContext.getResources().getString(R.string.buyAds));
            }

            tv.setBackgroundColor(Color.argb(255,220, 233, 242));
            v.setBackgroundColor(Color.argb(255,220, 233, 242));


        }
        else if(position == 4){
            // Row 4 has fixed text, with no state read.
            tv.setText(mContext.getResources().getString(R.string.shop_playGames));
            tv.setBackgroundColor(Color.argb(255,235, 162, 85));
            v.setBackgroundColor(Color.argb(255,235, 162, 85));

        }
        else if(position == 5){

            // Row 5 reads a different preferences file and shows the share text until the boolean
            // stored there becomes true.
            SharedPreferences sharedPreferences1 = mContext.getSharedPreferences(MainActivityShareJyoti.jyotiSharedPrefName,0);
            if(!sharedPreferences1.getBoolean(MainActivityShareJyoti.jyotiSharedBooleanKohli,false)) {
                tv.setText(mContext.getResources().getString(R.string.shop_share_text));
            }
            else {tv.setText("---------------");}

            tv.setBackgroundColor(Color.argb(255,255,205,211));
            v.setBackgroundColor(Color.argb(255,255,205,211));

        }


            // Each call returns the freshly inflated row, so no state carries over between
            // positions.
            return v;
    }

}
