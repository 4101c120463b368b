/*
 * Holds one design read from a list reply, together with its designer's name, avatar and location,
 * so a row needs no second lookup. Only favoriteCount and isFavorite have setters. A page can
 * change the favourite state locally after a request, without reloading the list.
 */
package com.example.deti.entity;

/**
 * 列表里的一个设计, isFavorite为1表示当前用户已收藏
 */
public class Design {

	private int id;
	private String name;
	private String image;
	/**
	 * price is a double, and the adapters print it as Java formats doubles, e.g. 99.0 rather than
	 * 99.
	 */
	private double price;
	private int period;
	private int favoriteCount;
	private int userFavoriteCount;
	private int isFavorite;
	private String designerName;
	private String designerAvatar;
	private String designerCountry;
	private String designerCity;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public double getPrice() {
		return price;
	}

	public int getPeriod() {
		return period;
	}

	public int getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public int getUserFavoriteCount() {
		return userFavoriteCount;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getDesignerName() {
		return designerName;
	}

	public String getDesignerAvatar() {
		return designerAvatar;
	}

	public String getDesignerCountry() {
		return designerCountry;
	}

	public String getDesignerCity() {
		return designerCity;
	}
}
