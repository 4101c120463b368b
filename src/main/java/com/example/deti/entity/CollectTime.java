/*
 * Wraps a single timestamp value. It stays 0 when the reply leaves it out.
 */
package com.example.deti.entity;

import java.io.Serializable;

/**
 * 服务器给的时间, time是毫秒
 */
public class CollectTime implements Serializable {

	private long time;

	public long getTime() {
		return time;
	}
}
