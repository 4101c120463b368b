/*
 * Stand-in for the WeChat SDK's PayReq, which can't be had here. Only the fields the app sets.
 */
package com.tencent.mm.sdk.modelpay;

/**
 * Lacks the SDK's checkArgs validation.
 */
public class PayReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
