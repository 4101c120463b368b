/*
 * Describes one advertisement read from a reply. It is Serializable, so it can be put into an
 * Intent or Bundle as a whole.
 */
package com.example.deti.entity;

import java.io.Serializable;

/**
 * 广告: objectType (design, user, subject, class) 决定objectId指向什么
 */
public class Advertisement implements Serializable {

	private String image;
	private String objectType;
	/**
	 * objectId is kept as text, whatever kind of object it points to.
	 */
	private String objectId;
	private String name;

	public String getImage() {
		return image;
	}

	public String getObjectType() {
		return objectType;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getName() {
		return name;
	}
}
