/*
 * Holds the user on a retry screen until a network connection is available and WhatsApp is
 * installed, then opens MainActivity and finishes so back does not return here. onCreate and
 * onRefreshClick run the same check; on failure the refresh button stays visible and a toast names
 * one reason.
 */
package com.torratro.yes.app.one;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.List;

public class InternetCheckActivity extends Activity {
	boolean whatsappStatus;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.internet_check_activity);

		Button refresh = (Button) findViewById(R.id.refresh);
		whatsappStatus = isPackageInstalled(getApplicationContext());
		if (isNetworkAvailable() && whatsappStatus) {
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			finish();
		} else {
			refresh.setVisibility(Button.VISIBLE);
			// When WhatsApp is missing only that message is shown, even if the network is also
			// down.
			if(!whatsappStatus)
				Toast.makeText(getApplicationContext(), "No Whatsapp found",
						Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(getApplicationContext(),
						"Network is NOT available", Toast.LENGTH_SHORT).show();

		}
	}

	public void onRefreshClick(View v) {
		Button refresh = (Button) findViewById(R.id.refresh);
		whatsappStatus = isPackageInstalled(getApplicationContext());

		if (isNetworkAvailable() && whatsappStatus) {
			refresh.setVisibility(Button.INVISIBLE);
			Intent i = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(i);
			finish();

		} else {
			refresh.setVisibility(Button.VISIBLE);
			if(!whatsappStatus)
				Toast.makeText(getApplicationContext(), "No Whatsapp found",
						Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(getApplicationContext(),
						"Network is NOT available", Toast.LENGTH_SHORT).show();
		}
	}

	private boolean isNetworkAvailable() {
		return StaticVariables.isNetworkAvailable(getApplicationContext());
	}
	/**
	 * getLaunchIntentForPackage returns null when the package is absent or has no launcher
	 * activity; otherwise the intent is resolved against activities accepting the default
	 * category, and any match counts as installed.
	 */
	public boolean isPackageInstalled(Context context){
	    PackageManager pm = context.getPackageManager();
	    Intent whatsappIntent = pm.getLaunchIntentForPackage("com.whatsapp");
	    if (whatsappIntent != null){
	        List<ResolveInfo> packageInfo = pm.queryIntentActivities(whatsappIntent, PackageManager.MATCH_DEFAULT_ONLY);
	    if (packageInfo.size() > 0){
	        return true;
	    } else {
	        return false;
	    }
	    }else{
	        return false;
	    }
	}
}
