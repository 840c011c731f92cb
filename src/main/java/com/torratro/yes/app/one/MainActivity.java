package com.torratro.yes.app.one;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.example.samplesettingskohli.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends Activity {
	final String hiddenFolder = ".important";
	final int totalEntries = 15, totalAdmirers = 5, totalShown = 3;
	String fileAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* Get Screen Sizes */
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		StaticVariables.screenWidth = displayMetrics.widthPixels;
		StaticVariables.screenHeight = displayMetrics.heightPixels;

		File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder);
		folder.mkdirs();
		fileAddress = folder.getPath() + "/" + StaticVariables.getFileName(getPackageName());

		// Only the first run builds the list; later runs keep the saved file and its coins
		if (!new File(fileAddress).exists()) {
			JsonParser<DetailList> jparser = new JsonParser<DetailList>();
			jparser.Serialize(buildDetailList(), fileAddress);
		}

		Intent i = new Intent(MainActivity.this, TabListActivity.class);
		startActivity(i);
		finish();
	}

	DetailList buildDetailList() {
		List<String> names = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				if (cursor.getString(0) != null)
					names.add(cursor.getString(0));
			}
			cursor.close();
		}
		if (names.size() == 0)
			names.add(getResources().getString(R.string.error));

		Random random = new Random();
		DetailList detailList = new DetailList();
		int hours = 0;
		for (int i = 0; i < totalEntries; i++) {
			hours = hours + 1 + random.nextInt(8);
			detailList.getDetailList().add(new DetailList.Detail(names.get(random.nextInt(names.size())), hours));
		}
		for (int i = 0; i < totalAdmirers; i++) {
			detailList.getAdmirerList().add(names.get(random.nextInt(names.size())));
		}
		while (detailList.getPositionsToShow().size() < totalShown) {
			int position = random.nextInt(totalEntries);
			if (!detailList.getPositionsToShow().contains(position))
				detailList.getPositionsToShow().add(position);
		}
		return detailList;
	}
}
