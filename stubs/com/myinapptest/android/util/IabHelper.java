// Stand-in for Google Play in-app billing (a billing service, not rebuilt): owned purchases are kept
// for the process, none at first; a purchase comes only from the answer of Play's purchase screen.
package com.myinapptest.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

public class IabHelper {

	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
	private boolean debugLog;
	private int requestCode;
	private OnIabPurchaseFinishedListener purchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public static class IabAsyncInProgressException extends Exception {
		public IabAsyncInProgressException(String message) {
			super(message);
		}
	}

	/**
	 * Ignores the key; Google's IabHelper keeps it to verify each purchase's signature, which
	 * handleActivityResult here never checks.
	 */
	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	/**
	 * Answers success at once, where the library's helper first binds to Play's billing service.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	/**
	 * Calls back at once on the caller's thread, where the library's helper queries on a
	 * background thread.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
			throws IabAsyncInProgressException {
		checkNotInProgress();
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory"), new Inventory(owned));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
		checkNotInProgress();
		this.requestCode = requestCode;
		purchaseListener = listener;
		act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku)
				.putExtra("developerPayload", extraData), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		OnIabPurchaseFinishedListener listener = purchaseListener;
		if (requestCode != this.requestCode || listener == null) {
			return false;
		}
		purchaseListener = null;
		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		if (resultCode == Activity.RESULT_OK && json != null) {
			try {
				Purchase purchase = new Purchase(json, data.getStringExtra("INAPP_DATA_SIGNATURE"));
				owned.put(purchase.getSku(), purchase);
				listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
				return true;
			} catch (JSONException e) {
				Log.e("IabHelper", "bad purchase data: " + json, e);
			}
		}
		listener.onIabPurchaseFinished(new IabResult(6, "Purchase failed: " + resultCode), null);
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
			throws IabAsyncInProgressException {
		checkNotInProgress();
		boolean wasOwned = owned.remove(purchase.getSku()) != null;
		listener.onConsumeFinished(purchase, new IabResult(wasOwned ? 0 : 8, "Consume " + purchase.getSku()));
	}

	public void dispose() throws IabAsyncInProgressException {
		checkNotInProgress();
		if (debugLog) {
			Log.d("IabHelper", "Disposing.");
		}
	}

	private void checkNotInProgress() throws IabAsyncInProgressException {
		if (purchaseListener != null) {
			throw new IabAsyncInProgressException("purchase in progress");
		}
	}
}
