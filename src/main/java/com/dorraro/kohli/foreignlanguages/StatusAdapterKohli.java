package com.dorraro.kohli.foreignlanguages;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row of text per entry (a category name or a status), sized from the screen.
 */
public class StatusAdapterKohli extends BaseAdapter
{
	Context mContext;
	ArrayList<String> items;
	int screenWidth, screenHeight;

	public StatusAdapterKohli(Context context, ArrayList<String> items, int screenWidth, int screenHeight)
	{
		mContext = context;
		this.items = items;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		TextView text = new TextView(mContext);
		// Text 1/20 of the screen width, padding 1/40 of the screen height.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth / 20f);
		int padding = (int) (screenHeight / 40f);
		text.setPadding(padding, padding, padding, padding);
		text.setTextColor(Color.BLACK);
		text.setText(items.get(position));
		return text;
	}
}
