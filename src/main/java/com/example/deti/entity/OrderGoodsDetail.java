/*
 * Pairs a Goods with an OrderDetail. Both stay null until set, and neither is checked against the
 * other.
 */
package com.example.deti.entity;

public class OrderGoodsDetail {

	private Goods goods;
	private OrderDetail orderDetail;
	
	public Goods getGoods(){
		return this.goods;
	}
	public void setGoods(Goods goods){
		this.goods = goods;
	}
	 
	
	public OrderDetail getOrderDetail(){
		return this.orderDetail;
	}
	public void setOrderDetail(OrderDetail orderDetail){
		this.orderDetail = orderDetail;
	}
}
