// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt).
package com.kqg.main.callback;

import org.json.JSONObject;

public interface OnInitCallBackListener {

	void onInitBack(int state);

	void onGetPayType(JSONObject obj);
}
