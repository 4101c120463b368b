/*
 * Describes one variant of a goods item: a colour and its value, a fabric name and description, a
 * price, and its own image list. It is read-only and Serializable, so it can travel with Goods to
 * another screen.
 */
package com.example.deti.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个设计的单品: 一种颜色加一种面料, 有自己的价格和图片
 */
public class Singleton implements Serializable {

	private int id;
	private String color;
	private String colorValue;
	private String fabricName;
	private String fabricPresent;
	private double price;
	/**
	 * The image list is null if the reply omits it.
	 */
	private List<SingletonImage> imageList;

	public int getId() {
		return id;
	}

	public String getColor() {
		return color;
	}

	public String getColorValue() {
		return colorValue;
	}

	public String getFabricName() {
		return fabricName;
	}

	public String getFabricPresent() {
		return fabricPresent;
	}

	public double getPrice() {
		return price;
	}

	public List<SingletonImage> getImageList() {
		return imageList;
	}
}
