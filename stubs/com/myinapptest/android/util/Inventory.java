// Stand-in for Google Play in-app billing (a billing service, not rebuilt): the purchases owned when it was queried.
package com.myinapptest.android.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> purchases) {
		this.purchases = new HashMap<String, Purchase>(purchases);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
