/*
 * Shows a list of entries with a "load more" footer and a row of seven tab icons. The list is read
 * from a JSON file in a hidden folder on external storage, and the fragment argument is used when
 * that read returns null. The adapter starts at five rows, and updateItemCount raises that in
 * steps of five until it reaches the list size, then drops the footer. Footer clicks, row clicks
 * made while coins fall short, and icon clicks all go to the host activity. The host must be a
 * TabListActivity that implements TabElementClickedListener; setClickedIcon tints one icon to mark
 * it.
 */
package com.torratro.yes.app.one;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.samplesettingskohli.JsonParser;

public class TimeFragment extends ListFragment{
	private DetailList detailList;
	String fileAddress;
	final String hiddenFolder = ".important";
	int itemCount = 5, totalCount;
	TextView more;
	boolean premiumUnlocked;
	TimeListAdapter adapter;
	LinearLayout scrollerParent;
	ImageView[] tabElements = null;
	int iconSize,LRMargin,TBMargin,iconCounter;
	
	View v;
	/**
	 * DetailList must be Serializable to go into the Bundle; onActivityCreated only reads this
	 * copy when the stored file yields null.
	 */
	public static TimeFragment newInstance(DetailList detailList){
		TimeFragment f = new TimeFragment();
		
		Bundle b = new Bundle();
		
		b.putSerializable("detailList", detailList);
		f.setArguments(b);
		
		return f;
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment returns the view and the framework attaches
		// it; getListView needs a ListView with id android.R.id.list in this layout.
		v = inflater.inflate(R.layout.timefragment_layout, container, false); 

		return v;
		
	}
	
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String fileName = StaticVariables.getFileName(getActivity().getPackageName());
		fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/" + fileName; 
		JsonParser<DetailList> jparser = new JsonParser<DetailList>();
		detailList = jparser.DeSerialize(fileAddress, DetailList.class);
		// An unreadable file falls back on the list TabListActivity handed over
		if(detailList==null) detailList = (DetailList) getArguments().getSerializable("detailList");
		// totalCount is fixed here and is the ceiling updateItemCount works towards.
		totalCount = detailList.getDetailList().size();
		tabElements = new ImageView[7];
		// Sizes scale with screen width; for example, 1080 gives iconSize 240, LRMargin 53 (from
		// 53.676) and TBMargin 33 (from 33.75).
		iconSize = (int)(StaticVariables.screenWidth/4.5);
		LRMargin = (int)(StaticVariables.screenWidth*0.0497);
		TBMargin = (int)(StaticVariables.screenWidth/32.0);
		
			
		getListView().setVerticalScrollBarEnabled(false);
		getListView().setDividerHeight(1);
		// Casts the host to TabListActivity, so any other host throws ClassCastException here.
		premiumUnlocked = ((TabListActivity)getActivity()).mainSharedPref.getBoolean("premiumUnlocked", false);
		more = new TextView(getActivity());
		more.setBackgroundColor(0xff43d854);
		more.setText(getResources().getString(R.string.loadmore));
		more.setGravity(Gravity.CENTER);
		more.setTextSize(TypedValue.COMPLEX_UNIT_PX, StaticVariables.screenWidth/10.0f );
		more.setTextColor(Color.WHITE);
		AbsListView.LayoutParams footerParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT , (int)(StaticVariables.screenWidth/6.0));
		
		more.setLayoutParams(footerParams);
		more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				((TabListActivity)getActivity()).moreTimeClicked();
			}
		});

		// The footer is added before setListAdapter because older ListView versions reject
		// addFooterView once an adapter is set.
		getListView().addFooterView(more);
		
		adapter = new TimeListAdapter( detailList, getActivity().getApplicationContext(), premiumUnlocked);
		// The adapter's getCount returns this value, so only the first five entries show at first.
		adapter.setItemCount(itemCount);
		setListAdapter(adapter);

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The path and balance are read again on every click, so the check reflects the
				// current file; with enough coins a row click does nothing.
				String fileName = StaticVariables.getFileName(getActivity().getPackageName());
				fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/" + fileName; 
				int coins = StaticVariables.getCoinBalance(getActivity(), fileAddress);
				if (coins < StaticVariables.coinsNeededToUnlock)
					((TabListActivity)getActivity()).onTabElementClicked("Shop",4);		
			}
		});
		
		scrollerParent = (LinearLayout)v.findViewById(R.id.tabElementsContainer);
		LinearLayout.LayoutParams tabparams = new LinearLayout.LayoutParams(iconSize, iconSize);
		// Negative top and bottom margins pull the icons into the container's padding so the strip
		// stays short.
		tabparams.topMargin = - TBMargin;
		tabparams.bottomMargin = - TBMargin;
		for (int i=0; i<7; i++){
			iconCounter = i;
			tabElements[i] = new ImageView(getActivity());
			tabElements[i].setColorFilter(null);
			// The id equals the array index, so the index sent to onTabElementClicked matches the
			// index setClickedIcon expects.
			tabElements[i].setId(i);
			tabElements[i].setPadding(LRMargin, (int)(StaticVariables.screenWidth*0.06f), LRMargin, (int)(StaticVariables.screenWidth*0.06f));

			if (i == 0)
			{	
				tabElements[i].setTag("ProfileStalker");
				// Icon 0 starts with the same tint that setClickedIcon uses to mark a selection.
				tabElements[i].setColorFilter(Color.argb(150, 255, 255, 255));
				tabElements[i].setImageResource(R.drawable.profile_whatsapp);
			} else if (i == 1)
			{	
				tabElements[i].setTag("ProfileVisited");
				tabElements[i].setImageResource(R.drawable.profile_by_me);
			} else if (i == 2)
			{	
				tabElements[i].setTag("Admirer");
				tabElements[i].setImageResource(R.drawable.admirer_whatsapp);
			} else if (i == 3)
			{	
				tabElements[i].setTag("BlockedMe");
				tabElements[i].setImageResource(R.drawable.block_whatsapp);
			}else if (i == 4)
			{	
				tabElements[i].setTag("Game");
				tabElements[i].setImageResource(R.drawable.game_whatsapp);
			}else if (i == 5)
			{	
				tabElements[i].setTag("Shop");
				tabElements[i].setImageResource(R.drawable.shop_whatsapp);
			}else 
			{	
				tabElements[i].setTag("ProbabilitY");
				tabElements[i].setImageResource(R.drawable.probability);
			} 


			// All seven icons share one LayoutParams object, so all of them have the same size and
			// margins.
			tabElements[i].setLayoutParams(tabparams);
			tabElements[i].setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// mCallback is set in onAttach, which runs before onActivityCreated, so it is
					// non-null by the time any icon exists.
					mCallback.onTabElementClicked(v.getTag().toString(), v.getId());
				}
			});
			scrollerParent.addView(tabElements[i]);
		}
	
	}
	
	/**
	 * Clears the tint on every icon, then tints index i, which must be 0 to 6. Before
	 * onActivityCreated, tabElements is null and nothing happens.
	 */
	void setClickedIcon(int i){
		if (tabElements!= null)
		{
			for(int j=0;j<tabElements.length;j++){
				tabElements[j].setColorFilter(null);
			}
			tabElements[i].setColorFilter(Color.argb(150, 255, 255, 255));	
		}
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallback = (TabElementClickedListener)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement TabElementClickedListener");
		}
	}
	
	interface TabElementClickedListener {
		void onTabElementClicked(String selectedTabTag,int i);
	}
	
	TabElementClickedListener mCallback= null;
	
	public void updateItemCount(){
		// Example: with totalCount 12 and itemCount 5, 12 > 10 moves to 10; on the next call 12 >
		// 15 is false, so itemCount becomes 12 and the footer goes. With totalCount 10, the first
		// call already jumps to 10.
		if (totalCount > itemCount+5){
			itemCount = itemCount + 5;
			adapter.setItemCount(itemCount);
			getListView().invalidateViews();
		}
		else 
		{
			itemCount = totalCount;
			// adapter is still null if this runs before onActivityCreated; it is rebuilt from the
			// file only while attached to an activity.
			if (adapter == null)
				{
				if (getActivity() != null){
					String fileName = StaticVariables.getFileName(getActivity().getPackageName());
					fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/" + fileName; 
					JsonParser<DetailList> jparser = new JsonParser<DetailList>();
					detailList = jparser.DeSerialize(fileAddress, DetailList.class);
					adapter = new TimeListAdapter( detailList, getActivity().getApplicationContext(), premiumUnlocked);
					adapter.setItemCount(itemCount);
					setListAdapter(adapter);}
				
				}
			else
				adapter.setItemCount(itemCount);
			if (more != null)
				getListView().removeFooterView(more);
			getListView().invalidateViews();
		}
		// Position itemCount is the row after the last entry, so the list scrolls to its end.
		getListView().setSelection(itemCount);
	}

}
