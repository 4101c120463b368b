/*
 * Read-only goods record that holds every Singleton variant. Singleton and SingletonImage are also
 * Serializable, so the whole tree can be passed between screens.
 */
package com.example.deti.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 设计详情里的商品和它的全部单品
 */
public class Goods implements Serializable {

	private String id;
	private String name;
	private List<Singleton> singletonList;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<Singleton> getSingletonList() {
		return singletonList;
	}
}
