package com.example.deti.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的商品
 */
public class OrderGoods implements Serializable {
	/**
	 * ShoppingCarGoods elements must be Serializable too, or serializing this object fails.
	 */
	private List<ShoppingCarGoods> goodsList;
	
	private int sizeType;//尺码类型

	public List<ShoppingCarGoods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<ShoppingCarGoods> goodsList) {
		this.goodsList = goodsList;
	}
}
