// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt): the pay methods.
package com.kqg.main.model;

public enum PayType {
	GOOGLEPAY, MYCARDPAY
}
