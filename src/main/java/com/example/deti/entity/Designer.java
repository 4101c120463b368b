/*
 * Read-only designer profile from the design detail reply. It is Serializable so it can be passed
 * between screens in an Intent, and fields missing from the reply stay null.
 */
package com.example.deti.entity;

import java.io.Serializable;

/**
 * 设计师
 */
public class Designer implements Serializable {

	private String username;
	private String realname;
	private String avatar;
	private String city;
	private String country;

	public String getUsername() {
		return username;
	}

	public String getRealname() {
		return realname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}
}
