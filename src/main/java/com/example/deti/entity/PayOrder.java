/*
 * Read-only reply that two different requests share. A caller must know which request it sent
 * before reading any field, because the fields the other request would fill stay null or 0.
 * timestamp and the other signing values are held as text.
 */
package com.example.deti.entity;

/**
 * 生成订单的回复(orderId, serialNumber)和微信预支付的回复(appid ... sign)
 */
public class PayOrder {

	private boolean result;
	private String message;
	private int orderId;
	private String serialNumber;
	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	private String timestamp;
	/**
	 * sign is read only as returned; nothing here computes or checks it.
	 */
	private String sign;

	public boolean isResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
