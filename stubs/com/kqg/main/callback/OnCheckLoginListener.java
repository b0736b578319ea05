// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt).
package com.kqg.main.callback;

public interface OnCheckLoginListener {

	void onCheckLogin(Object obj);
}
