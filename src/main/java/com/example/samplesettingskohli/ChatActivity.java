package com.example.samplesettingskohli;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;

import com.torratro.yes.app.one.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The messages of the chat tapped in MainListActivity (StaticVariablesIncog.selectedChat), newest
 * first.
 */
public class ChatActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);

		LinkedList<String> chat = StaticVariablesIncog.selectedChat;
		String type = chat.get(1);
		// Looked up the way MainListActivity does: a single chat by contact name, a group by group name
		String name = type.equalsIgnoreCase("single") ? chat.get(0) : chat.get(4);
		setTitle(name);

		List<String> messages = new ArrayList<String>();
		WhatsAppDataBaseHelper kohliDB = new WhatsAppDataBaseHelper(this);
		Cursor c = kohliDB.getEntries(type, name, null);
		while (c.moveToNext()) {
			String sender = type.equalsIgnoreCase("single") ? "" : c.getString(c.getColumnIndex("name")) + ": ";
			messages.add(sender + c.getString(c.getColumnIndex("message")) + "\n"
					+ DateFormat.format("dd/MM/yy HH:mm", c.getLong(c.getColumnIndex("time"))));
		}
		c.close();
		kohliDB.close();

		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages));
	}
}
