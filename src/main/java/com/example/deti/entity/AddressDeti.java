/*
 * Holds one delivery address read from a server reply. There are no setters, so any field the
 * reply omits stays null or 0.
 */
package com.example.deti.entity;

/**
 * 收货地址, isDefault为1表示默认地址
 */
public class AddressDeti {

	private int id;
	private String name;
	private String realCellphone;
	private String province;
	private String city;
	private String county;
	private String street;
	/**
	 * A missing value reads as 0, which means this address is not the default.
	 */
	private int isDefault;

	public int getId() {
		return id;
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

	public String getCounty() {
		return county;
	}

	public String getStreet() {
		return street;
	}

	public int getIsDefault() {
		return isDefault;
	}
}
