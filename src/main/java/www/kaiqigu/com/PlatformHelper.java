package www.kaiqigu.com;

import android.content.Intent;
import android.util.Log;

import com.myinapptest.android.util.IabHelper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/** The base of the platform helpers: the bridge between the game's Lua and the platform SDKs. */
public class PlatformHelper {

	private static PlatformHelper current;
	protected JinQu activity;

	public void setActivity(JinQu context) {
		this.activity = context;
	}

	public void setHelper(IabHelper mHelper) {
	}

	public void initPlatform() {
		current = this;
	}

	/**
	 * The way in: the game's Lua calls this through the engine's Lua-Java
	 * bridge; it runs the helper's public method of that name with the JSON
	 * text on the UI thread.
	 */
	public static void callPlatform(final String method, final String json) {
		final PlatformHelper helper = current;
		helper.activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					helper.getClass().getMethod(method, JSONObject.class)
							.invoke(helper, new JSONObject(json));
				} catch (Exception e) {
					Log.e("PlatformHelper", "call failed: " + method + " " + json, e);
				}
			}
		});
	}

	/** Hands an answer to the game's Lua. */
	public void SendMessageWithParameters(String name, JSONObject params) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(name, params.toString());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
