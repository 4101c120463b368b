/*
 * Callback type whose single method receives a request's type and reply text, bundled as an
 * AppMessage.
 */
package com.example.deti.user;

import com.example.deti.util.AppMessage;

/**
 * 接收网络请求返回消息的回调
 */
public interface IMsgBack {
	void onMsg(AppMessage appMessage);
}
