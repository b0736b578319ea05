// Stand-in for the Facebook SDK (a sign-in service, not rebuilt): hands an activity result to the
// callback registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new Callbacks();
		}
	}

	class Callbacks implements CallbackManager {
		public final Map<Integer, CallbackManager> byRequestCode = new HashMap<Integer, CallbackManager>();

		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			CallbackManager callback = byRequestCode.get(requestCode);
			return callback != null && callback.onActivityResult(requestCode, resultCode, data);
		}
	}
}
