/*
 * Broadcasts every reply to all registered listeners in registration order, and each listener
 * checks the message type itself. Registration returns a key that must be passed to
 * UnRegistryCallback, or the singleton keeps a reference to the listener.
 */
package com.example.deti.main;

import com.example.deti.user.IMsgBack;
import com.example.deti.util.AppMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 把网络请求的返回消息分发给所有注册的回调, 各页面按消息类型自己过滤
 */
public class DumpMessage {
	private static DumpMessage instance = null;
	/**
	 * A LinkedHashMap keeps insertion order, so listeners are called in the order they registered.
	 */
	private final LinkedHashMap<String, IMsgBack> callbacks = new LinkedHashMap<String, IMsgBack>();
	private int nextKey = 0;

	private DumpMessage() {
	}

	public static synchronized DumpMessage getInstance() {
		if (instance == null) {
			instance = new DumpMessage();
		}
		return instance;
	}

	public synchronized String RegistryCallback(IMsgBack msgBack) {
		// Keys count up from 1 and are never reused, so a stale key cannot remove a newer
		// listener.
		String key = String.valueOf(++nextKey);
		callbacks.put(key, msgBack);
		return key;
	}

	public synchronized void UnRegistryCallback(String key) {
		callbacks.remove(key);
	}

	public void dumpMessage(AppMessage appMessage) {
		List<IMsgBack> targets;
		synchronized (this) {
			// Listeners are copied under the lock and called outside it. A callback may therefore
			// register or unregister without a ConcurrentModificationException, and such a change
			// applies from the next message.
			targets = new ArrayList<IMsgBack>(callbacks.values());
		}
		for (IMsgBack msgBack : targets) {
			msgBack.onMsg(appMessage);
		}
	}
}
