package com.torratro.yes.app.one;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.android.billing.Billing;
import com.example.samplesettingskohli.JsonParser;

/** Buys the removal of ads: adRemoved set in the saved DetailList. */
public class ItemPurchaseActivityAdRemover extends Activity {
	final String hiddenFolder=".important";
	static final String ITEM_SKU = "remove_ads";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Billing.purchase(ITEM_SKU)) {
			String fileAddress = Environment.getExternalStorageDirectory().getPath()
					+ "/" + hiddenFolder + "/"
					+ StaticVariables.getFileName(getPackageName());
			JsonParser<DetailList> jParser = new JsonParser<DetailList>();
			DetailList obj = jParser.DeSerialize(fileAddress, DetailList.class);
			obj.setAdRemoved(true);
			jParser.Serialize(obj, fileAddress);
		} else {
			Toast.makeText(this, R.string.purchaseNotCompleted, Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
