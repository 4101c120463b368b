/*
 * Holds one image path, or null if the reply omits it. It is Serializable, so image lists can
 * travel with their Singleton.
 */
package com.example.deti.entity;

import java.io.Serializable;

/**
 * 单品的一张图片(服务器上的路径)
 */
public class SingletonImage implements Serializable {

	private String image;

	public String getImage() {
		return image;
	}
}
