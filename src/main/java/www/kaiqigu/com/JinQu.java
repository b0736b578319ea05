/*
 * Creates the platform helper, gives it this activity and a billing helper keyed with the helper's
 * public key, and starts it; activity results and lifecycle events then go to that same helper.
 */
package www.kaiqigu.com;

import android.content.Intent;
import android.os.Bundle;

import com.myinapptest.android.util.IabHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's activity: it starts the platform layer and hands it the activity's events. */
public class JinQu extends Cocos2dxActivity {

	private PlatformHelperNewTW helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new PlatformHelperNewTW();
		helper.setActivity(this);
		helper.setHelper(new IabHelper(this, helper.base64EncodedPublicKey));
		// The base initPlatform makes this the helper that callPlatform uses, and that path runs
		// work on the helper's activity, so setActivity must come first.
		helper.initPlatform();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		helper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper.onResume();
	}

	@Override
	protected void onPause() {
		helper.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		helper.onDestroy();
		super.onDestroy();
	}
}
