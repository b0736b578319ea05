// Stand-in for Facebook's app events (not rebuilt): an activation is written to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public static void activateApp(Context context, String applicationId) {
		Log.i("AppEventsLogger", "activateApp " + applicationId);
	}
}
