/*
 * Carries one order with its address, prices, time and line items. Because it is also parsed as a
 * top-level reply, it has the result and message fields too. status is kept as text.
 */
package com.example.deti.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单. getOrderInfo把订单的字段放在回复的最上层, 所以result也在这里;
 * message在失败时是错误提示, 成功时是订单的备注.
 */
public class Order implements Serializable {

	private boolean result;
	private String message;
	private int id;
	private String serialNumber;
	private String status;
	/**
	 * price, designPrice and freightPrice are read as separate values. Nothing in this class works
	 * out one from the others.
	 */
	private double price;
	private double designPrice;
	private double freightPrice;
	private String name;
	private String realCellphone;
	private String province;
	private String city;
	private String street;
	/**
	 * The add time arrives as a nested object, not as a bare number.
	 */
	private CollectTime addTime;
	/**
	 * The line items are the same list type that MuchGoodsAdapter displays.
	 */
	private List<OrderDetail> orderDetails;

	public boolean isResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public int getId() {
		return id;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getStatus() {
		return status;
	}

	public double getPrice() {
		return price;
	}

	public double getDesignPrice() {
		return designPrice;
	}

	public double getFreightPrice() {
		return freightPrice;
	}

	public String getName() {
		return name;
	}

	public String getRealCellphone() {
		return realCellphone;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}

	public CollectTime getAddTime() {
		return addTime;
	}

	public List<OrderDetail> getOrderDetails() {
		return orderDetails;
	}
}
