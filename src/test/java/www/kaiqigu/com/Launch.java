/*
 * Boots the app under Robolectric as the launcher would, then replays game calls from the "calls"
 * system property. After each call it idles the main looper, so work the call posts, and any Lua
 * answers it logs, take place.
 */
package www.kaiqigu.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start command (left out of the test run): see README. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Starts the activity that the manifest names for the launcher intent. */
	static ActivityController<? extends Activity> start() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
		intent.setClassName(info.packageName, info.name);
		return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
	}

	@Test
	public void run() throws Exception {
		// Sends log lines, the bridge's "lua" answers among them, to standard output.
		ShadowLog.stream = System.out;
		start();
		for (String call : System.getProperty("calls", "").split(";")) {
			// For calls="sdkInit; logIn {\"loginType\":\"2\"}" this gives ["sdkInit"] and
			// ["logIn", "{\"loginType\":\"2\"}"]; a call with no JSON gets "{}", and empty
			// entries, such as an unset property, are skipped.
			String[] parts = call.trim().split(" ", 2);
			if (!parts[0].isEmpty()) {
				PlatformHelper.callPlatform(parts[0], parts.length > 1 ? parts[1] : "{}");
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}
}
