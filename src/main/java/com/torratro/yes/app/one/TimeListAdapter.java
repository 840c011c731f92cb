/*
 * Builds the list rows: a 1-based index, an avatar, a name field and a time field, all sized from
 * the screen width. getCount returns the itemCount the owner sets, not the size of the list. Each
 * getView reads the JSON file and the coin balance again. When coins fall short, only positions
 * listed in getPositionsToShow get their name; the rest show the coin string in the name field and
 * the time instead. getPhotoThumbnailInputStream reads a contact photo from the contacts provider.
 */
package com.torratro.yes.app.one;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.samplesettingskohli.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class TimeListAdapter extends BaseAdapter{

	DetailList list;
	/**
	 * Must not exceed the entry count, or getView's get(position) throws
	 * IndexOutOfBoundsException.
	 */
	private int itemCount ;
	Context mContext;
	Activity activity;
	
	boolean premiumUnlocked;
	int visibleNamesCounter = 3;
	
	public TimeListAdapter(DetailList list, Context context, boolean premiumUnlocked) {
		this.list = list;
		this.mContext = context;
		this.premiumUnlocked = premiumUnlocked;
		
	}
 	
	int LRMargin;
	int iconSize;
	int textTopMargin;
	float  textSize;
	
	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Each call inflates a new row, and the recycled view argument is not used.
		View rowView = inflater.inflate(R.layout.list_element, parent, false);
		
		// For example, a width of 1080 gives LRMargin 30, iconSize 154 and textTopMargin 86 (from
		// 86.4).
		LRMargin = (int)(StaticVariables.screenWidth/35.0);
		iconSize = (int)(StaticVariables.screenWidth/7.0);
		textTopMargin = (int)(StaticVariables.screenWidth*2.0/25.0);
		textSize = StaticVariables.screenWidth/23;
		
		TextView nameText = (TextView) rowView.findViewById(R.id.textView1);
		TextView time = (TextView) rowView.findViewById(R.id.textView2);
		
		ImageView imageView = (ImageView) rowView.findViewById(R.id.contactImage);
		
		TextView count = (TextView) rowView.findViewById(R.id.contactIndex);

		RelativeLayout.LayoutParams countParams  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		countParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		countParams.topMargin = textTopMargin;
		countParams.leftMargin = LRMargin;
		count.setTextSize(TypedValue.COMPLEX_UNIT_PX ,textSize * 0.75f);
		count.setLayoutParams(countParams);
	
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
		// RIGHT_OF refers to the ids that list_element assigns, so count must carry an id in that
		// layout.
		imageParams.addRule(RelativeLayout.RIGHT_OF, count.getId());
		imageParams.topMargin = LRMargin;
		imageParams.bottomMargin = LRMargin;
		imageParams.leftMargin = 2*LRMargin;
		imageView.setImageResource(R.drawable.avatar);
		imageView.setLayoutParams(imageParams);
		
		
		
		// Splits the width left of the icon between the name and time fields; for 1080, (925.7 -
		// 120 - 108) / 2 gives 348 pixels each.
		int viewWidth = (int)((StaticVariables.screenWidth*6.0/7.0 - 4*LRMargin - StaticVariables.screenWidth/10)/2.0);
		
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(viewWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		nameParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
		nameParams.topMargin = textTopMargin;
		nameParams.leftMargin = (int)(1.75*LRMargin);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX ,textSize);
		nameText.setLayoutParams(nameParams);
		
		RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(viewWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		timeParams.topMargin = textTopMargin;
		timeParams.rightMargin = LRMargin;
		time.setTextSize(TypedValue.COMPLEX_UNIT_PX,  textSize);
		time.setLayoutParams(timeParams);
		
		// Position 0 shows as "1).".
		count.setText((position+1)+").");
		
		String hiddenFolder = ".important";
        String fileName = StaticVariables.getFileName(mContext.getPackageName());
        String fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/" + fileName;
        
        JsonParser<DetailList> jparser = new JsonParser<DetailList>();
		// An unreadable file keeps the list this adapter was given
		DetailList saved = jparser.DeSerialize(fileAddress, DetailList.class);
		// The field is replaced on every row drawn, so a file change shows up as the list scrolls.
		if (saved != null) list = saved;
		
		int coins = StaticVariables.getCoinBalance(mContext, fileAddress);
		
		// Without enough coins only the chosen positions show a name
		if (coins < StaticVariables.coinsNeededToUnlock){
			if ( list.getPositionsToShow().contains(position)){
	        	nameText.setTextColor(Color.argb(255, 28, 1, 19));
				nameText.setText(list.getDetailList().get(position).getName());
				time.setTextColor(Color.argb(255, 194, 26, 1));
				time.setText("** " + mContext.getResources().getString(R.string.xxx_coins) + " **");
	        }
	        else {
	        	nameText.setTextColor(Color.argb(255, 194, 26, 1));
	        	time.setTextColor(Color.argb(255, 28, 1, 19));
	        	nameText.setText("** "+mContext.getResources().getString(R.string.xxx_coins)+" **");
	        	// The first three rows show raw hours; later rows show whole days, so 50 hours
	        	// gives 2 days and anything under 24 gives "today".
	        	if (position<3){
	        		time.setText(list.getDetailList().get(position).getTime()+" "+mContext.getResources().getString(R.string.hours_ago));
	        	}else {
	        		// The same hours-to-days rule is repeated in the unlocked branch below.
	        		int daysago = list.getDetailList().get(position).getTime()/24;
	        		if (daysago == 0)
	        			time.setText(mContext.getResources().getString(R.string.today));
	        		else
	        			time.setText(daysago+" "+mContext.getResources().getString(R.string.days_ago));
	        	}
	        }
		}else {
			// With enough coins, every row shows its real name and time.
			nameText.setTextColor(Color.argb(255, 28, 1, 19));
			nameText.setText(list.getDetailList().get(position).getName());
			
			time.setTextColor(Color.argb(255, 28, 1, 19));
			if (position<3){
        		time.setText(list.getDetailList().get(position).getTime()+" "+mContext.getResources().getString(R.string.hours_ago));
        	}else {
        		int daysago = list.getDetailList().get(position).getTime()/24;
        		if (daysago == 0)
        			time.setText(mContext.getResources().getString(R.string.today));
        		else
        			time.setText(daysago+" "+mContext.getResources().getString(R.string.days_ago));
        	}
		}

		return rowView;
	}
	
	/**
	 * Queries ContactsContract.Data for the photo-mimetype row of the given contact id. It returns
	 * a stream over the first row's blob, or null when no row matches. The cursor is closed on
	 * both paths.
	 */
	public InputStream getPhotoThumbnailInputStream(Long raw_contact_id) {
	    String[] projection = new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO };
	    String sel = ContactsContract.Data.CONTACT_ID + "=? AND " +
	                 ContactsContract.Contacts.Photo.MIMETYPE + " =?";
	    String[] selArgs = new String[] { raw_contact_id + "",ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE };
	    Cursor c = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, sel, selArgs, null);
	    
	    InputStream inputStream = null;
	    
	    if (c.moveToFirst()) {
	        byte[] raw_photo = c.getBlob(0);
	        
	         inputStream = new ByteArrayInputStream(raw_photo);
	         c.close();
	         
	    } else {
	        Log.e("", "Photo thumbnail not found for the given raw contact id.");
	        c.close();
	    }
	    
	    return inputStream;
	}

	public int getItemCount() {
		return itemCount;
	}

	/**
	 * TimeFragment calls this with 5, then with larger values from updateItemCount.
	 */
	public void setItemCount(int counter) {
		this.itemCount = counter;
	}

}
