/*
 * Stand-in for the WeChat SDK's IWXAPI, which can't be had here. Only the calls the app makes.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	/**
	 * The SDK's sendReq takes any BaseReq.
	 */
	boolean sendReq(PayReq req);
}
