/*
 * Read-only coupon record from a reply. money is an int, so it holds whole amounts only.
 */
package com.example.deti.entity;

/**
 * 优惠券, money是能省下的钱
 */
public class Coupon {

	private int id;
	private String name;
	private int money;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getMoney() {
		return money;
	}
}
