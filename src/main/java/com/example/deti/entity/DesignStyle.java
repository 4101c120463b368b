/*
 * Wraps one group's list of Children. The list is null if the reply omits it.
 */
package com.example.deti.entity;

import java.util.List;

/**
 * 一组款式分类(女装或男装)
 */
public class DesignStyle {

	private List<Children> children;

	public List<Children> getChildren() {
		return children;
	}
}
