// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt): the app's settings for it.
package com.kqg.main.base;

import android.content.Context;

public class ConfigInfor {

	private String readableAppId;
	private int appId;
	private int appKey;
	private String publicKey;
	private Context ctx;

	public void setReadableAppId(String readableAppId) {
		this.readableAppId = readableAppId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(int appKey) {
		this.appKey = appKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
