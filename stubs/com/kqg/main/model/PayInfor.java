// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt): an order to pay.
package com.kqg.main.model;

public class PayInfor {

	private String mhtOrderName;
	private int mhtOrderAmt;
	private String mhtOrderDetail;
	private String mhtOrderId;
	private String mhtReserved;
	private String mhtOrderNo;
	private String mhtOrderProvider;
	private String mhtUserId;
	private String mPriceExt;
	private PayType[] supportPayType;
	private String mhtOrderAmtDes;

	public void setMhtOrderName(String mhtOrderName) {
		this.mhtOrderName = mhtOrderName;
	}

	public void setMhtOrderAmt(int mhtOrderAmt) {
		this.mhtOrderAmt = mhtOrderAmt;
	}

	public void setMhtOrderDetail(String mhtOrderDetail) {
		this.mhtOrderDetail = mhtOrderDetail;
	}

	public void setMhtOrderId(String mhtOrderId) {
		this.mhtOrderId = mhtOrderId;
	}

	public void setMhtReserved(String mhtReserved) {
		this.mhtReserved = mhtReserved;
	}

	public void setMhtOrderNo(String mhtOrderNo) {
		this.mhtOrderNo = mhtOrderNo;
	}

	public String getMhtOrderNo() {
		return mhtOrderNo;
	}

	public void setMhtOrderProvider(String mhtOrderProvider) {
		this.mhtOrderProvider = mhtOrderProvider;
	}

	public void setMhtUserId(String mhtUserId) {
		this.mhtUserId = mhtUserId;
	}

	public void setmPriceExt(String mPriceExt) {
		this.mPriceExt = mPriceExt;
	}

	public void setSupportPayType(PayType[] supportPayType) {
		this.supportPayType = supportPayType;
	}

	public PayType[] getSupportPayType() {
		return supportPayType;
	}

	public void setMhtOrderAmtDes(String mhtOrderAmtDes) {
		this.mhtOrderAmtDes = mhtOrderAmtDes;
	}
}
