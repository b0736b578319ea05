// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt): a payment that did not go through.
package com.kqg.main.model;

public class PayResult {

	private final boolean cancelled;

	public PayResult(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isFail() {
		return !cancelled;
	}

	public boolean isCancel() {
		return cancelled;
	}
}
