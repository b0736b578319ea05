// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt): a Handler on the given Looper that
// hands each message to its IHandler.
package com.kqg.main.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UiHandler extends Handler {

	private IHandler handler;

	public UiHandler(Looper looper) {
		super(looper);
	}

	public void setHandler(IHandler handler) {
		this.handler = handler;
	}

	@Override
	public void handleMessage(Message msg) {
		handler.handleMessage(msg);
	}
}
