/*
 * Drives the app end to end under Robolectric. Each test starts the manifest's launcher activity
 * and sends game calls through callPlatform. It plays the user by clicking the stub SDKs' dialogs
 * or by answering screens started for a result. It then compares what reached the Lua bridge stub,
 * which logs each answer under "lua"; lua() clears ShadowLog, so a later read sees only newer
 * answers.
 */
package www.kaiqigu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's calls, answered by the app as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCallsTest {

	/**
	 * The order passed to buyProduct in the purchase tests; the Google Play test expects the app's
	 * payload for it to be "A100-A100".
	 */
	private static final String ORDER = "{\"unit\":6,\"count\":1,\"orderid\":\"A100\",\"userId\":\"u1\","
			+ "\"serverId\":\"s1\",\"uservip\":\"0\",\"description\":\"gems\",\"roleLevel\":\"9\","
			+ "\"userOwnCoin\":\"0\",\"pructId\":\"3\"}";
	private ActivityController<? extends Activity> app;

	@Before
	public void start() throws Exception {
		app = Launch.start();
	}

	private static void call(String method, String json) {
		PlatformHelper.callPlatform(method, json);
		// Work that the app posts to the main looper, such as the SDK's toast message, runs only
		// when the test idles the looper.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the game's Lua got, a line an answer, and forgets it. */
	private static String lua() {
		StringBuilder answers = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("lua")) {
			answers.append(item.msg).append('\n');
		}
		ShadowLog.clear();
		return answers.toString();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Answers the screen that the app last started for a result. */
	private IntentForResult answer(int resultCode, Intent data) {
		// Takes the next screen started for a result off Robolectric's list, so successive calls
		// answer successive screens; receiveResult delivers the answer to the activity's
		// onActivityResult under that screen's request code.
		IntentForResult started = shadowOf(app.get()).getNextStartedActivityForResult();
		shadowOf(app.get()).receiveResult(started.intent, resultCode, data);
		idle();
		return started;
	}

	/** Buys through the chooser's Google Play and answers Play's screen with a purchase of sku. */
	private IntentForResult buyOnGooglePlay(String sku) {
		call("buyProduct", ORDER);
		// The tests rely on the chooser listing Google Play first; choosing it makes the KaiQiGu
		// stub hand the order back for a Play purchase.
		shadowOf(dialog()).clickOnItem(0);
		return answer(Activity.RESULT_OK, new Intent().putExtra("INAPP_DATA_SIGNATURE", "sig")
				.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + sku + "\",\"developerPayload\":\"A100-A100\"}"));
	}

	@Test
	public void sdkInitAnswersInitAndNobodyIsSignedIn() {
		call("sdkInit", "{}");
		call("isLogined", "{}");
		// An unknown method or text that isn't JSON makes callPlatform log the failure and send
		// nothing, so only two answers reach Lua.
		call("noSuchMethod", "{}");
		call("isLogined", "not json");
		assertEquals("sdkInit {\"init\":true}\nisLogined {\"isLogined\":false}\n", lua());
	}

	@Test
	public void accountSignInThenLogOut() {
		call("logIn", "{\"loginType\":\"2\"}");
		((EditText) dialog().findViewById(android.R.id.edit)).setText("alice");
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		call("isLogined", "{}");
		call("logOut", "{}");
		call("isLogined", "{}");
		// The account stub derives userID from the name and draws a random sessionId, so both are
		// matched as any non-blank text.
		assertTrue(lua().matches("logIn \\{\"userID\":\"\\S+\",\"nickname\":\"alice\",\"sessionId\":\"\\S+\","
				+ "\"needverify\":true,\"result\":true,\"platform\":\"kvgames\"}\n"
				+ "isLogined \\{\"isLogined\":true}\nisLogined \\{\"isLogined\":false}\n"));
	}

	@Test
	public void accountSignInCancelledOrEmpty() {
		call("logIn", "{\"loginType\":\"2\"}");
		// Cancel runs the dialog's cancel listener, and the app answers that with login_cancel.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		call("logIn", "{\"loginType\":\"2\"}");
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// An empty name posts the toast through the SDK's UiHandler and fails the sign-in, which
		// the app answers with an empty object.
		idle();
		assertEquals("帳號不能為空", ShadowToast.getTextOfLatestToast());
		assertEquals("logIn {\"login_cancel\":true}\nlogIn {}\n", lua());
	}

	@Test
	public void facebookSignInSucceedsCancelsOrFails() {
		call("logIn", "{\"loginType\":\"1\"}");
		answer(Activity.RESULT_OK, new Intent().putExtra("user_id", "1234"));
		call("logIn", "{\"loginType\":\"1\"}");
		answer(Activity.RESULT_CANCELED, null);
		call("logIn", "{\"loginType\":\"1\"}");
		// RESULT_OK without "user_id" reaches the Facebook stub's error branch, answered as "logIn
		// {}".
		answer(Activity.RESULT_OK, new Intent());
		assertTrue(lua().matches("logIn \\{.*\"sessionId\":\"\\S+\",\"userID\":\"1234\",\"needverify\":true,"
				+ "\"platform\":\"facebook\",\"result\":true}\nlogIn \\{\"login_cancel\":true}\nlogIn \\{}\n"));
	}

	@Test
	public void googlePlayPurchaseIsConsumedAndCheckedOrFails() throws Exception {
		call("sdkInit", "{}");
		IntentForResult started = buyOnGooglePlay("item3");
		assertEquals(10000, started.requestCode);
		assertEquals("item3", started.intent.getStringExtra("sku"));
		assertEquals("A100-A100", started.intent.getStringExtra("developerPayload"));
		// The app's receipt check sends the purchase data URL-encoded as UTF-8, next to the
		// signature from Play's answer.
		String data = URLEncoder.encode("{\"productId\":\"item3\",\"developerPayload\":\"A100-A100\"}", "UTF-8");
		assertEquals("checkGooglePay {purchase_data=" + data + ", data_signature=sig}",
				ShadowLog.getLogsForTag("KaiQiGuSdk").get(0).msg);
		call("buyProduct", ORDER);
		shadowOf(dialog()).clickOnItem(0);
		answer(Activity.RESULT_CANCELED, null);
		call("buyProduct", ORDER.replace("pructId", "other"));
		assertTrue(lua().matches("sdkInit .*\nbuyProduct \\{\"result\":0,\"errmsg\":\"支付成功\",\"platform\":\"NewTW\","
				+ "\"data_signature\":\"sig\",\"purchase_data\":\"" + data + "\".*\n"
				+ "buyProduct \\{\"result\":-1,\"errmsg\":\"支付失敗\".*\n"));
	}

	@Test
	public void chooserMyCardFailsAndCancelCancels() {
		call("sdkInit", "{}");
		call("buyProduct", ORDER);
		shadowOf(dialog()).clickOnItem(1);
		call("buyProduct", ORDER);
		// Cancelling the chooser makes the stub report a cancelled PayResult, answered as "支付取消".
		dialog().cancel();
		idle();
		assertTrue(lua().matches("sdkInit .*\nbuyProduct \\{\"result\":-1,\"errmsg\":\"支付失敗\".*\n"
				+ "buyProduct \\{\"result\":-1,\"errmsg\":\"支付取消\".*\n"));
	}

	@Test
	public void purchaseLeftOwnedIsConsumedAtNextStart() throws Exception {
		buyOnGooglePlay("item5");
		// With no sdkInit first, the purchase gets no answer. The billing stub keeps owned
		// purchases for the whole process, so the second start still finds item5 and answers it
		// then, with a single receipt check.
		assertEquals("", lua());
		Launch.start();
		assertEquals(1, ShadowLog.getLogsForTag("KaiQiGuSdk").size());
		assertTrue(lua().startsWith("buyProduct {\"result\":0,\"errmsg\":\"支付成功\",\"platform\":\"NewTW\","
				+ "\"data_signature\":\"sig\",\"purchase_data\":\"" + URLEncoder.encode("{\"productId\":\"item5\"", "UTF-8")));
	}

	@Test
	public void lifecycleActivatesAppEventsAndDisposesBilling() {
		app.pause().resume();
		assertEquals(3, ShadowLog.getLogsForTag("AppEventsLogger").size());
		app.pause().stop().destroy();
		// The billing stub logs this only with debug logging on, so it shows both that the app
		// enabled logging and that destroy disposed the helper.
		assertEquals("Disposing.", ShadowLog.getLogsForTag("IabHelper").get(0).msg);
	}
}
