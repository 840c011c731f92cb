package com.torratro.yes.app.one;

/** Buys the removal of ads: adRemoved set in the saved DetailList. */
public class ItemPurchaseActivityAdRemover extends ItemPurchaseActivity {

	@Override
	String itemSku() {
		return "remove_ads";
	}

	@Override
	void grant(DetailList obj) {
		obj.setAdRemoved(true);
	}
}
