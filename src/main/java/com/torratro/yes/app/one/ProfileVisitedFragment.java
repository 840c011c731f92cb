/*
 * Builds a list of profile photos found as .jpg files in a folder on external storage, newest
 * first, each labelled with the matching contact's display name or a fallback, and puts a row of
 * seven tab icons beside it. onActivityCreated does all the work once the host activity exists. It
 * scans and sorts the files, resolves one name per kept file so names and fileNames stay
 * index-aligned, adds four placeholder rows when nothing is found, and hands both lists to
 * ProfileVisitedAdapter. Tab clicks go to the hosting TabListActivity, which can later call
 * setClickedIcon to move the highlight.
 */
package com.torratro.yes.app.one;

import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.samplesettingskohli.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProfileVisitedFragment extends ListFragment
{
	/**
	 * The seven tab icons; stays null until onActivityCreated builds them, which setClickedIcon
	 * checks before touching the array.
	 */
	ImageView[] tabElements = null;
	int iconSize,LRMargin,TBMargin,iconCounter;
	View v;
	LinearLayout scrollerParent;

	public static ProfileVisitedFragment newInstance()
	{
		return new ProfileVisitedFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// Kept in v so onActivityCreated can find the tab container inside the same inflated
		// layout.
		v = inflater.inflate(R.layout.visitedfragment_layout,container, false);

		return v;

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		tabElements = new ImageView[7];
		// All sizes scale with screen width; for a width of 1080 px, iconSize is 240, LRMargin 53
		// and TBMargin 33 after truncation to int.
		iconSize = (int)(StaticVariables.screenWidth/4.5);
		LRMargin = (int)(StaticVariables.screenWidth*0.0497);
		TBMargin = (int)(StaticVariables.screenWidth/32.0);

		List<String> names = new ArrayList<String>();
		List<File> fileNames = new ArrayList<File>();
		// Running number for group labels, so unnamed group photos read Group 1, Group 2 and so on
		// in sorted order.
		int j=1;

		File f=new File(Environment.getExternalStorageDirectory().getPath()
		+ "/" + "WhatsApp/Media" + "/" + "WhatsApp Profile Photos");

		// listFiles returns null when the path is missing or is not a readable directory, hence
		// the null check before iterating.
		File[] photos=f.listFiles();
		if(f.exists() && f.isDirectory() && photos!=null){
			for(final File fl : photos){
				// Keeps only paths containing .jpg and skips any path containing nomedia.
				if(!fl.getAbsolutePath().contains("nomedia") && fl.getAbsolutePath().contains(".jpg")){
					fileNames.add(fl);
				}
			}
		}

		Compare comparator=new Compare();
		Collections.sort(fileNames,comparator);

		// size is taken before the loop, so the branch chosen below is the same for every file
		// even while group photos are being removed; removing at i and stepping i back keeps the
		// next file from being skipped.
		int size=fileNames.size();

		for(int i=0;i<fileNames.size();i++) {

			// Element 0 is the name before .jpg, e.g. 12345.jpg gives 12345, which is used as the
			// number for the contact lookup.
			String[] phoneNum = fileNames.get(i).getName().split(".jpg");

			// Fewer than seven photos: every file stays and gets exactly one name, so the two
			// lists stay aligned for the adapter.
			if (!(size >= 7)) {

				Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNum[0]));

				// Asks only for DISPLAY_NAME; a null cursor or an empty result falls back to the
				// raw name, and a name containing a dash is labelled as a group instead.
				Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
				if (cursor == null) {
					String[] number=fileNames.get(i).getName().split(".jpg");
					if(number[0].contains("-")){
						names.add("Group "+j);j++;
					}
					else{
						names.add(number[0]);
					}
				} else {
					String contactName = null;
					if (cursor.moveToFirst()) {
						contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
						names.add(contactName);
					} else {
						String[] number=fileNames.get(i).getName().split(".jpg");
						if(number[0].contains("-")){
							names.add("Group "+j);j++;
						}
						else{
							names.add(number[0]);
						}
					}
					// Closed only here, since the null-cursor branch has nothing to close.
					cursor.close();
				}

			} else {
				// With many photos, group photos are dropped from the list
				if(phoneNum[0].contains("-")){ fileNames.remove(i);i--; }
				else{
					// Non-group photo in the large case: same lookup and raw-name fallback, with
					// no group numbering because dashed names never get here.
					Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNum[0]));

					Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
					if (cursor == null) {
						names.add(fileNames.get(i).getName().split(".jpg")[0]);
					} else {
						if (cursor.moveToFirst()) {
							names.add(cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)));
						} else {
							names.add(fileNames.get(i).getName().split(".jpg")[0]);
						}
						cursor.close();
					}
				}
			}

		}

		getListView().setDividerHeight(1);


		// No usable photos: four rows, each paired with a null file, are added so the list still
		// has content.
		if(names.size()==0){

		String fileName  = StaticVariables.getFileName(getActivity().getPackageName());
		String fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + ".important" + "/" + fileName;

			// The coin balance read from the file in the hidden folder decides which placeholder
			// rows appear.
			int coinBalance = StaticVariables.getCoinBalance(getActivity(),fileAddress);

			// At or above the unlock threshold, all four rows show the error text.
			if(coinBalance >= StaticVariables.coinsNeededToUnlock) {
				names.add(getActivity().getResources().getString(R.string.error));fileNames.add(null);
				names.add(getActivity().getResources().getString(R.string.error));fileNames.add(null);
				names.add(getActivity().getResources().getString(R.string.error));fileNames.add(null);
				names.add(getActivity().getResources().getString(R.string.error));fileNames.add(null);
			}
			else {
				// Below it, two coin prompts and one error row come first, and the fourth row
				// comes from the admirer list.
				names.add("** "+getActivity().getResources().getString(R.string.xxx_coins)+" **");fileNames.add(null);
				names.add("** "+getActivity().getResources().getString(R.string.xxx_coins)+" **");fileNames.add(null);
				names.add(getActivity().getResources().getString(R.string.error));fileNames.add(null);
				JsonParser<DetailList> convertToObject = new JsonParser<DetailList>();
				DetailList inputList = convertToObject.DeSerialize(fileAddress,DetailList.class);
				if(inputList==null){
					names.add(getActivity().getResources().getString(R.string.error));
				}
				else{
					if(inputList.getAdmirerList()==null){
						names.add(getActivity().getResources().getString(R.string.error));
					}
					else{
						// With two or more admirers the second-to-last one is shown, e.g. from [a,
						// b, c] it shows b; with one it shows that one; with none it shows the
						// error text.
						if(inputList.getAdmirerList().size()>0) {
							if (inputList.getAdmirerList().size()>1)
								names.add(inputList.getAdmirerList().get(inputList.getAdmirerList().size() - 2));
							else
								names.add(inputList.getAdmirerList().get(0));


						}
						else{
							names.add(getActivity().getResources().getString(R.string.error));
						}
					}
				}
				// One null file for the fourth name, whichever branch supplied it, keeps both
				// lists at four entries.
				fileNames.add(null);
			}
		}

		// The adapter gets the two lists in step, with null files for placeholder rows.
		ProfileVisitedAdapter adapter = new ProfileVisitedAdapter(getActivity(),names,fileNames);
		this.getListView().setAdapter(adapter);

		scrollerParent = (LinearLayout)v.findViewById(R.id.tabElementsContainer);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(iconSize,iconSize);
		// Negative top and bottom margins pull the icons past the container edges; this one params
		// object is shared by all seven icons.
		imageParams.topMargin = -TBMargin; imageParams.bottomMargin = -TBMargin;


		for(int i=0;i<7;i++){
			iconCounter=i;
			tabElements[i] = new ImageView(getActivity());
			tabElements[i].setColorFilter(null);
			tabElements[i].setId(i);
			// Vertical padding is 6% of screen width, 64 px at 1080.
			tabElements[i].setPadding(LRMargin,(int)(StaticVariables.screenWidth*0.060f), LRMargin, (int)(StaticVariables.screenWidth*0.060f));

			// Index 1 is this screen's tab, so only it starts with the translucent white tint that
			// setClickedIcon also uses; the tags are the keys sent to the activity.
			if(i==0){tabElements[i].setTag("ProfileStalker");tabElements[i].setImageResource(R.drawable.profile_whatsapp);}
			else if(i==1){tabElements[i].setTag("ProfileVisited");tabElements[i].setColorFilter(Color.argb(150,255,255,255));tabElements[i].setImageResource(R.drawable.profile_by_me);}
			else if(i==2){tabElements[i].setTag("Admirer");tabElements[i].setImageResource(R.drawable.admirer_whatsapp);}
			else if(i==3){tabElements[i].setTag("BlockedMe");tabElements[i].setImageResource(R.drawable.block_whatsapp);}
			else if(i==4){tabElements[i].setTag("Game");tabElements[i].setImageResource(R.drawable.game_whatsapp);}
			else if(i==5){tabElements[i].setTag("Shop");tabElements[i].setImageResource(R.drawable.shop_whatsapp);}
			else if(i==6){tabElements[i].setTag("ProbabilitY");tabElements[i].setImageResource(R.drawable.probability);}

			tabElements[i].setLayoutParams(imageParams);
			// Sends the icon's tag and id (its index 0 to 6) to the activity, so the host must be
			// a TabListActivity.
			tabElements[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((TabListActivity)getActivity()).onTabElementClicked(v.getTag().toString(),v.getId());
				}
			});
			scrollerParent.addView(tabElements[i]);
		}
}

	/**
	 * Clears the tint on every icon, then tints icon i; i must be 0 to 6, and the call does
	 * nothing before onActivityCreated has built the icons.
	 */
	void setClickedIcon(int i){
		if(tabElements!=null) {
			for(int j=0;j<tabElements.length;j++){
				tabElements[j].setColorFilter(null);
			}
			tabElements[i].setColorFilter(Color.argb(150, 255, 255, 255));
		}
	}

	/**
	 * Orders files by last-modified time, newest first; equal times compare as 0, and the stable
	 * sort keeps their listing order.
	 */
	class Compare implements Comparator<File> {
		@Override
		public int compare(File o1, File o2) {
			if (o1.lastModified() > o2.lastModified()) {
				return -1;
			}
			else {
				return o1.lastModified() < o2.lastModified() ? 1 : 0;
			}
		}

	}

	}
