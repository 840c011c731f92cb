/*
 * Shows admirers through AdmirerAdapter, using a DetailList read from a JSON file in a hidden
 * folder on external storage. Below the list is the same seven-icon tab strip as the photo screen,
 * with the Admirer icon highlighted. newInstance stores a DetailList in the fragment arguments, to
 * be used when the file cannot be read. A tap on a list row rechecks the coin balance and sends
 * users below the unlock threshold to the Shop tab. Tab taps and setClickedIcon keep the highlight
 * in step with the hosting TabListActivity.
 */
package com.torratro.yes.app.one;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.samplesettingskohli.JsonParser;

public class SecretAdmirer extends ListFragment {

    private DetailList detailList;
    View v;

    TextView more;
    AdmirerAdapter adapter;
    ImageView[] tabElements = null;
    int iconSize,LRMargin,TBMargin,iconCounter;
    LinearLayout scrollerParent;

    String fileAddress;
    /**
     * itemCount is passed to the adapter when the list is built.
     */
    int itemCount = 5,totalCount;
    boolean premiumUnlocked;
    String hiddenFolder=".important";

    public static SecretAdmirer newInstance(DetailList detailList) {
        SecretAdmirer f = new SecretAdmirer();

        Bundle args = new Bundle();
        // putSerializable needs DetailList to be Serializable; the value is read back only when
        // the file on disk cannot be parsed.
        args.putSerializable("detailList", detailList);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in v so the tab container can be found after the list is set up.
        v = inflater.inflate(R.layout.timefragment_layout, container, false);
        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tabElements = new ImageView[7];
        iconSize = (int)(StaticVariables.screenWidth/4.5);
        LRMargin = (int)(StaticVariables.screenWidth*0.0497);
        TBMargin = (int)(StaticVariables.screenWidth/32.0);

        // No scrollbar, a white background and no dividers between rows.
        getListView().setVerticalScrollBarEnabled(false);
        getListView().setBackgroundColor(Color.WHITE);
        getListView().setDividerHeight(0);

        String fileName  = StaticVariables.getFileName(getActivity().getPackageName());
        // The path is the hidden folder on external storage plus a file name that StaticVariables
        // derives from the package name.
        fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/" + fileName;

        JsonParser<DetailList> convertToObject = new JsonParser<DetailList>();
        detailList = convertToObject.DeSerialize(fileAddress,DetailList.class);
        // An unreadable file falls back on the list TabListActivity handed over
        if(detailList==null) detailList = (DetailList) getArguments().getSerializable("detailList");

        totalCount = 5;

        // detailList must be non-null by here; the adapter receives the admirer list and the coin
        // balance as they stood when the screen opened.
        adapter = new AdmirerAdapter(detailList.getAdmirerList(),getActivity().getApplicationContext(), detailList.getCoinBalance());
        adapter.setItemCount(itemCount);
        setListAdapter(adapter);

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                String fileName = StaticVariables.getFileName(getActivity().getPackageName());
                fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/" + fileName;
                // The balance is read again from the file on every tap, so a change made elsewhere
                // counts without reopening the screen; taps at or above the threshold do nothing
                // here.
                int coinBalance = StaticVariables.getCoinBalance(getActivity(),fileAddress);

                // Not enough coins: send the user to the shop
                if (coinBalance < StaticVariables.coinsNeededToUnlock) {
                   ((TabListActivity)getActivity()).onTabElementClicked("Shop",4);

                }
            }
        });

        scrollerParent = (LinearLayout)v.findViewById(R.id.tabElementsContainer);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(iconSize,iconSize);
        // Same shared params and negative margins as the other tab strip, so the icons line up
        // across screens.
        imageParams.topMargin = -TBMargin; imageParams.bottomMargin = -TBMargin;


        for(int i=0;i<7;i++){
            iconCounter=i;
            tabElements[i] = new ImageView(getActivity());
            tabElements[i].setColorFilter(null);
            tabElements[i].setId(i);
            tabElements[i].setPadding(LRMargin,(int)(StaticVariables.screenWidth*0.060f), LRMargin, (int)(StaticVariables.screenWidth*0.060f));

            // Index 2 is this screen's tab and alone starts with the translucent tint.
            if(i==0){tabElements[i].setTag("ProfileStalker");tabElements[i].setImageResource(R.drawable.profile_whatsapp);}
            else if(i==1){tabElements[i].setTag("ProfileVisited");tabElements[i].setImageResource(R.drawable.profile_by_me);}
            else if(i==2){tabElements[i].setTag("Admirer");tabElements[i].setColorFilter(Color.argb(150,255,255,255));tabElements[i].setImageResource(R.drawable.admirer_whatsapp);}
            else if(i==3){tabElements[i].setTag("BlockedMe");tabElements[i].setImageResource(R.drawable.block_whatsapp);}
            else if(i==4){tabElements[i].setTag("Game");tabElements[i].setImageResource(R.drawable.game_whatsapp);}
            else if(i==5){tabElements[i].setTag("Shop");tabElements[i].setImageResource(R.drawable.shop_whatsapp);}
            else if(i==6){tabElements[i].setTag("ProbabilitY");tabElements[i].setImageResource(R.drawable.probability);}

            tabElements[i].setLayoutParams(imageParams);
            // Forwards the icon's tag and id (0 to 6); the host activity must be a
            // TabListActivity.
            tabElements[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TabListActivity)getActivity()).onTabElementClicked(v.getTag().toString(),v.getId());
                }
            });
            scrollerParent.addView(tabElements[i]);
        }

    }

    void function_ptaani(){
        int count=0;

        for(int j=0;j<100;j++){
            j++;
            count=j+2;

        } if(count==10){for(int k=0;k<100;k++){
            k++;
            count=k+2;
        }
        }

    }

    /**
     * Clears every icon's tint, then tints icon i; i must be 0 to 6, and nothing happens before
     * the icons exist.
     */
    void setClickedIcon(int i){
        if(tabElements!=null) {
            for(int j=0;j<tabElements.length;j++){
                tabElements[j].setColorFilter(null);
            }
            tabElements[i].setColorFilter(Color.argb(150, 255, 255, 255));
        }
    }

}
