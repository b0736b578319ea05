// Stand-in for Google Play in-app billing (a billing service, not rebuilt): a purchase, from its JSON purchase data.
package com.myinapptest.android.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

	private final String originalJson;
	private final String signature;
	private final String sku;

	public Purchase(String originalJson, String signature) throws JSONException {
		this.originalJson = originalJson;
		this.signature = signature;
		this.sku = new JSONObject(originalJson).getString("productId");
	}

	public String getSku() {
		return sku;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}
}
