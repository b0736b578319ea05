// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt): what a UiHandler hands its messages to.
package com.kqg.main.base;

import android.os.Message;

public interface IHandler {

	void handleMessage(Message msg);
}
