/*
 * Wraps one private preferences file as a process-wide singleton. init must run first, which
 * DetiApplication does at start-up; getInstance returns null before that. Each setter writes one
 * key and commits synchronously, so the value is on disk when the call returns. The getters supply
 * defaults for keys never written.
 */
package com.example.deti.io;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在SharedPreferences里的用户设置: 是否第一次启动, 登录的手机号, 购物车, 当前的tab, 待支付的订单
 */
public class Setting {
	private static final String NAME = "deti_setting";
	private static final String IS_LOADING = "isLoading";
	private static final String USER_PHONE = "userPhone";
	private static final String ORDER_GOODS = "orderGoods";
	private static final String FRAGMENT_ID = "fragmentId";
	private static final String SERIAL_NUMBER = "serialNumber";
	private static final String ORDER_ID = "orderId";

	private static Setting instance = null;
	private SharedPreferences preferences;

	private Setting(Context context) {
		// The application context is kept rather than the one passed in, so holding the singleton
		// does not keep an activity alive.
		preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Calling init again replaces the instance. Both instances use the same file, so stored values
	 * are kept.
	 */
	public static synchronized void init(Context context) {
		instance = new Setting(context);
	}

	public static Setting getInstance() {
		return instance;
	}

	public boolean isLoading() {
		// Defaults to true, so a fresh install reports true until setIsLoading(false) is called.
		return preferences.getBoolean(IS_LOADING, true);
	}

	public void setIsLoading(boolean isLoading) {
		preferences.edit().putBoolean(IS_LOADING, isLoading).commit();
	}

	public String getUserPhone() {
		// Returns null when no phone has been saved.
		return preferences.getString(USER_PHONE, null);
	}

	public void setUserPhone(String userPhone) {
		preferences.edit().putString(USER_PHONE, userPhone).commit();
	}

	public String getOrderGoods() {
		return preferences.getString(ORDER_GOODS, null);
	}

	public void setOrderGoods(String orderGoods) {
		preferences.edit().putString(ORDER_GOODS, orderGoods).commit();
	}

	public int getFragmentId() {
		// Returns 0 when never set, and MainTabActivity shows its home tab for 0.
		return preferences.getInt(FRAGMENT_ID, 0);
	}

	public void setFragmentId(int fragmentId) {
		preferences.edit().putInt(FRAGMENT_ID, fragmentId).commit();
	}

	/**
	 * The serial number and order id are only written here; this class has no getters for them.
	 */
	public void setSerialNumber(String serialNumber) {
		preferences.edit().putString(SERIAL_NUMBER, serialNumber).commit();
	}

	public void setOrderId(int orderId) {
		preferences.edit().putInt(ORDER_ID, orderId).commit();
	}
}
