/*
 * Immutable pair holding the type given when a request was made and the text the server returned.
 * It is set once in the constructor and read only through the getters.
 */
package com.example.deti.util;

/**
 * 网络请求的返回消息: 请求时给的消息类型和服务器返回的文本
 */
public class AppMessage {
	private int msgType;
	private String msg;

	public AppMessage(int msgType, String msg) {
		this.msgType = msgType;
		this.msg = msg;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getMsg() {
		return msg;
	}
}
