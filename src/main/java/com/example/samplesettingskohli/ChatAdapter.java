package com.example.samplesettingskohli;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torratro.yes.app.one.R;

import java.util.LinkedList;
import java.util.List;

/**
 * One chat head per row (name, type, message, time, group); a group shows its group name.
 */
public class ChatAdapter extends ArrayAdapter<LinkedList<String>> {

	Context context;
	int layout;

	public ChatAdapter(Context context, int layout, List<LinkedList<String>> items) {
		super(context, layout, items);
		this.context = context;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);

		final LinkedList<String> row = getItem(position);

		TextView name = (TextView) convertView.findViewById(R.id.chatName);
		TextView message = (TextView) convertView.findViewById(R.id.chatMessage);
		TextView time = (TextView) convertView.findViewById(R.id.chatTime);

		if (row.get(1).equalsIgnoreCase("single")) name.setText(row.get(0));
		else name.setText(row.get(4));
		message.setText(row.get(2));
		time.setText(DateFormat.format("dd/MM/yy HH:mm", Long.parseLong(row.get(3))));

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StaticVariablesIncog.selectedChat = row;
				((MainListActivity) context).onListItemClick();
			}
		});

		return convertView;
	}
}
