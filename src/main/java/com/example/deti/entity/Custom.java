/*
 * One class serves as the reply shape for many requests. Callers must check isResult first and
 * then read only the list or fields that their own request fills. A list the reply omits stays
 * null rather than empty, and an int stays 0.
 */
package com.example.deti.entity;

import java.util.List;

/**
 * 服务器的通用回复. 每个接口只填自己的那几项, 其余为null或0.
 */
public class Custom {

	private boolean result;
	private String message;
	private int rowCount;
	private List<Design> designList;
	private List<Advertisement> advertisementList;
	private List<Subject> subjectList;
	private List<DesignStyle> designStyleList;
	/**
	 * footprintList holds the same Design type as designList, so one list adapter can show either.
	 */
	private List<Design> footprintList;
	private List<Order> orderList;
	private List<AddressDeti> addressList;
	private List<Coupon> couponList;
	// design/getDesignDetail
	private Goods goods;
	private Designer designer;
	private int orderCount;
	/**
	 * isFavorite is an int flag, in the same form as Design.isFavorite.
	 */
	private int isFavorite;

	public boolean isResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public int getRowCount() {
		return rowCount;
	}

	public List<Design> getDesignList() {
		return designList;
	}

	public List<Advertisement> getAdvertisementList() {
		return advertisementList;
	}

	public List<Subject> getSubjectList() {
		return subjectList;
	}

	public List<DesignStyle> getDesignStyleList() {
		return designStyleList;
	}

	public List<Design> getFootprintList() {
		return footprintList;
	}

	public List<Order> getOrderList() {
		return orderList;
	}

	public List<AddressDeti> getAddressList() {
		return addressList;
	}

	public List<Coupon> getCouponList() {
		return couponList;
	}

	public Goods getGoods() {
		return goods;
	}

	public Designer getDesigner() {
		return designer;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public int getIsFavorite() {
		return isFavorite;
	}
}
