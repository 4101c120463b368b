/*
 * Stand-in for the WeChat SDK's WXAPIFactory, which can't be had here. It is a billing service:
 * it answers "not installed" unless a test switches it with setInstalledForTest(true), and
 * sendReq only keeps the last request (getLastReq) and pays nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	private static volatile boolean installed = false;
	private static volatile PayReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		// Context and appId are ignored; every call returns a new instance.
		return new StandInApi();
	}

	/** Only for tests: pretend WeChat is (not) installed. */
	public static void setInstalledForTest(boolean isInstalled) {
		installed = isInstalled;
	}

	/** The last request given to sendReq, or null. */
	public static PayReq getLastReq() {
		return lastReq;
	}

	private static class StandInApi implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			// Always true, without contacting WeChat.
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return installed;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			// Mirrors the install switch rather than checking the WeChat version.
			return installed;
		}

		@Override
		public boolean sendReq(PayReq req) {
			lastReq = req;
			return true;
		}
	}
}
