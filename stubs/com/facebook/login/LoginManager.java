// Stand-in for the Facebook SDK's sign-in (a sign-in service, not rebuilt): it starts the sign-in
// screen for a result; RESULT_OK with the user's id ("user_id") signs in, RESULT_CANCELED cancels.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

	public static final String ACTION_LOGIN = "com.facebook.LOGIN";
	public static final int REQUEST_CODE = 0xFB;
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager,
			final FacebookCallback<LoginResult> callback) {
		((CallbackManager.Callbacks) callbackManager).byRequestCode.put(REQUEST_CODE,
				new CallbackManager() {
					@Override
					public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
						String userId = data == null ? null : data.getStringExtra("user_id");
						if (resultCode == Activity.RESULT_CANCELED) {
							callback.onCancel();
						} else if (resultCode == Activity.RESULT_OK && userId != null) {
							callback.onSuccess(new LoginResult(new AccessToken(userId)));
						} else {
							callback.onError(new FacebookException("sign-in failed: " + resultCode));
						}
						return true;
					}
				});
	}

	/**
	 * Unlike the Facebook SDK, which opens its own sign-in activity or app, this stub only starts
	 * an activity for the LOGIN action, with the permissions as an extra.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent(ACTION_LOGIN)
				.putStringArrayListExtra("permissions", new ArrayList<String>(permissions)), REQUEST_CODE);
	}
}
