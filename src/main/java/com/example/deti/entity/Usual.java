/*
 * Minimal reply shape. LoginActivity parses the login reply into it and checks isResult before
 * using message.
 */
package com.example.deti.entity;

/**
 * 服务器的简单回复: 成功与否和提示信息
 */
public class Usual {

	private boolean result;
	private String message;

	public boolean isResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
