// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt).
package com.kqg.main.callback;

import com.kqg.main.model.PayInfor;
import com.kqg.main.model.PayResult;

public interface OnPayCallBackListener {

	void onPaySuccess();

	void doGooglePay(PayInfor payInfor);

	void onPayFail(PayResult result);
}
