package com.torratro.yes.app.one;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.android.billing.Billing;
import com.example.samplesettingskohli.JsonParser;

/** Buys coins: enough to unlock, added to the saved DetailList. */
public class ItemPurchaseActivity extends Activity {
	final String hiddenFolder=".important";

	String itemSku() {
		return "coins";
	}

	void grant(DetailList obj) {
		obj.setCoinBalance(obj.getCoinBalance() + StaticVariables.coinsNeededToUnlock);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Billing.purchase(itemSku())) {
			String fileAddress = Environment.getExternalStorageDirectory().getPath()
					+ "/" + hiddenFolder + "/"
					+ StaticVariables.getFileName(getPackageName());
			JsonParser<DetailList> jParser = new JsonParser<DetailList>();
			DetailList obj = jParser.DeSerialize(fileAddress, DetailList.class);
			grant(obj);
			jParser.Serialize(obj, fileAddress);
		} else {
			Toast.makeText(this, R.string.purchaseNotCompleted, Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
