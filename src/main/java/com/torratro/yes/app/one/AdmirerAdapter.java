package com.torratro.yes.app.one;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AdmirerAdapter extends BaseAdapter {

	List<String> list;
	Context mContext;
	int coinBalance;
	private int itemCount;

	public AdmirerAdapter(List<String> list, Context context, int coinBalance) {
		this.list = list;
		this.mContext = context;
		this.coinBalance = coinBalance;
	}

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
		View rowView = LayoutInflater.from(mContext).inflate(R.layout.list_element, parent, false);

		TextView count = (TextView) rowView.findViewById(R.id.contactIndex);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.contactImage);
		TextView nameText = (TextView) rowView.findViewById(R.id.textView1);

		count.setText((position+1)+").");
		imageView.setImageResource(R.drawable.avatar);

		// Without enough coins the names stay hidden
		if (coinBalance >= StaticVariables.coinsNeededToUnlock) {
			nameText.setTextColor(Color.argb(255, 28, 1, 19));
			nameText.setText(list.get(position));
		} else {
			nameText.setTextColor(Color.argb(255, 194, 26, 1));
			nameText.setText("** " + mContext.getResources().getString(R.string.xxx_coins) + " **");
		}

		return rowView;
	}

	public void setItemCount(int counter) {
		this.itemCount = counter;
	}
}
