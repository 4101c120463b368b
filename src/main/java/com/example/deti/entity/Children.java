/*
 * One category entry from the style list reply. It is read-only, and both fields stay null if the
 * reply omits them.
 */
package com.example.deti.entity;

/**
 * 一个款式分类: code是请求用的style, text是显示的名字
 */
public class Children {

	private String code;
	private String text;

	public String getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
