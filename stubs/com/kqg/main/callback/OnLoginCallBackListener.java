// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt).
package com.kqg.main.callback;

import com.kqg.main.model.User;

public interface OnLoginCallBackListener {

	void onLoginSuccess(User user);

	void onLoginFail();

	void onLoginCancel();
}
