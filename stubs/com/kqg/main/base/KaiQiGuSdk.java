// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt): its sign-in
// screen and pay-type chooser are plain dialogs, and its server's answers are made here.
package com.kqg.main.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.kqg.main.callback.OnCheckLoginListener;
import com.kqg.main.callback.OnInitCallBackListener;
import com.kqg.main.callback.OnLoginCallBackListener;
import com.kqg.main.callback.OnPayCallBackListener;
import com.kqg.main.model.PayInfor;
import com.kqg.main.model.PayResult;
import com.kqg.main.model.PayType;
import com.kqg.main.model.User;

import java.util.LinkedHashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KaiQiGuSdk {

	private static final KaiQiGuSdk instance = new KaiQiGuSdk();
	private static final DialogInterface.OnClickListener CANCEL = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	};
	private UiHandler handler;
	private ConfigInfor config;
	private Application application;

	public static KaiQiGuSdk getInstance() {
		return instance;
	}

	public void setHandler(UiHandler handler) {
		this.handler = handler;
	}

	public void initCfg(ConfigInfor config, Application application) {
		this.config = config;
		this.application = application;
	}

	public void init(OnInitCallBackListener listener, Activity activity) {
		listener.onInitBack(0);
		listener.onGetPayType(withPayMethods());
	}

	/** The server's check of a Facebook sign-in: it answers the account and a new session. */
	public void checkFacebookLogin(LinkedHashMap<String, String> params, Activity activity,
			OnCheckLoginListener listener) {
		listener.onCheckLogin(withPayMethods("account", params.get("fb_id"),
				"session_id", UUID.randomUUID().toString()));
	}

	/** The server's receipt check of a Google Play purchase. */
	public void checkGooglePay(LinkedHashMap<String, String> params) {
		Log.i("KaiQiGuSdk", "checkGooglePay " + params);
	}

	public void doLogin(Activity activity, final OnLoginCallBackListener listener) {
		final EditText account = new EditText(activity);
		account.setId(android.R.id.edit);
		account.setHint("帳號");
		new AlertDialog.Builder(activity).setTitle("KV Games").setView(account)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String name = account.getText().toString().trim();
						if (name.isEmpty()) {
							handler.obtainMessage(0, "帳號不能為空").sendToTarget();
							listener.onLoginFail();
						} else {
							listener.onLoginSuccess(new User(UUID.nameUUIDFromBytes(name.getBytes()).toString(),
									name, UUID.randomUUID().toString()));
						}
					}
				}).setNegativeButton(android.R.string.cancel, CANCEL)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						listener.onLoginCancel();
					}
				}).show();
	}

	/** The pay-type chooser: Google Play is handed back to the app; MyCard can't be had here. */
	public void doPay(Activity activity, final PayInfor infor, final OnPayCallBackListener listener) {
		final PayType[] types = infor.getSupportPayType();
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			names[i] = types[i].name();
		}
		new AlertDialog.Builder(activity).setTitle(infor.getMhtOrderNo())
				.setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (types[which] == PayType.GOOGLEPAY) {
							listener.doGooglePay(infor);
						} else {
							listener.onPayFail(new PayResult(false));
						}
					}
				}).setNegativeButton(android.R.string.cancel, CANCEL)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						listener.onPayFail(new PayResult(true));
					}
				}).show();
	}

	/** An answer of the server: the given pairs and the pay methods it offers (Google Play, MyCard). */
	private static JSONObject withPayMethods(String... pairs) {
		JSONObject obj = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				obj.put(pairs[i], pairs[i + 1]);
			}
			return obj.put("pay_methods", new JSONArray().put(1).put(2));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
