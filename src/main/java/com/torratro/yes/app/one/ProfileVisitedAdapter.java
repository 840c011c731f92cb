package com.torratro.yes.app.one;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class ProfileVisitedAdapter extends ArrayAdapter<String> {

	Activity activity;
	List<String> names;
	List<File> photos;

	public ProfileVisitedAdapter(Activity activity, List<String> names, List<File> photos) {
		super(activity, R.layout.list_element, names);
		this.activity = activity;
		this.names = names;
		this.photos = photos;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView = LayoutInflater.from(activity).inflate(R.layout.list_element, parent, false);

		TextView count = (TextView) rowView.findViewById(R.id.contactIndex);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.contactImage);
		TextView nameText = (TextView) rowView.findViewById(R.id.textView1);

		count.setText((position+1)+").");
		nameText.setText(names.get(position));
		// No photo file: the avatar stands in
		if (photos.get(position) == null)
			imageView.setImageResource(R.drawable.avatar);
		else
			imageView.setImageBitmap(BitmapFactory.decodeFile(photos.get(position).getPath()));

		return rowView;
	}
}
