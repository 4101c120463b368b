/*
 * Describes one POST request and runs it synchronously. A constructor fixes the URL, the reply
 * type and the encoded body. doInBackground then sends the body, reads the whole reply as UTF-8
 * text and broadcasts it through DumpMessage, tagged with the reply type. The status constants and
 * the volatile field let a scheduler on another thread mark a task as waiting, running, cancelled
 * or finished; this class never changes the status itself.
 */
package com.example.deti.http;

import android.content.Context;

import com.example.deti.main.DumpMessage;
import com.example.deti.parse.JsonParse;
import com.example.deti.util.AppMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个POST请求: 表单或JSON数组, 返回的文本按消息类型交给DumpMessage
 */
public class HttpTask {
	public static final int SERVER_TASK_STATUS_WAIT = 0;
	public static final int SERVER_TASK_STATUS_PROCESS = 1;
	public static final int SERVER_TASK_STATUS_CANCEL = 2;
	public static final int SERVER_TASK_STATUS_FINISHED = 3;

	private String url;
	private int msgType;
	private String body;
	private String contentType;
	private volatile int taskStatus = SERVER_TASK_STATUS_WAIT;

	public HttpTask(String url, int msgType, Context context, HashMap<String, String> parameter) {
		this.url = url;
		this.msgType = msgType;
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : parameter.entrySet()) {
				// Entries with null values are dropped entirely, so {a=1, b=null} encodes as
				// "a=1". HashMap iteration order decides the order of the fields.
				if (entry.getValue() == null) {
					continue;
				}
				if (form.length() > 0) {
					form.append('&');
				}
				// Keys and values are URL-encoded, so a space becomes + and an & inside a value
				// becomes %26.
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			// URLEncoder.encode declares a checked exception for unknown charsets. UTF-8 is always
			// available, so this wrap is needed only to satisfy the compiler.
			throw new IllegalStateException(e);
		}
		this.body = form.toString();
		this.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
	}

	public HttpTask(String url, int msgType, Context context,
			ArrayList<HashMap<String, String>> parameterList, boolean isJson) {
		this.url = url;
		this.msgType = msgType;
		// JsonParse builds the whole body text. The parameter list is not kept after that.
		this.body = JsonParse.toJson(parameterList);
		this.contentType = "application/json; charset=UTF-8";
	}

	public int getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

	public void doInBackground() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// 10 seconds to connect and 20 seconds per read. A timeout reaches the caller as an
			// IOException, and no message is dispatched.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getInputStream throws for status codes of 400 and above, so only successful replies
			// reach DumpMessage. A failed request goes to the caller as an IOException.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) != -1) {
				result.write(buffer, 0, length);
			}
			in.close();
			// Dispatch runs on the calling thread, so listeners must hand any UI work to their own
			// handler.
			DumpMessage.getInstance().dumpMessage(new AppMessage(msgType, result.toString("UTF-8")));
		} finally {
			// disconnect runs even when writing or reading throws.
			connection.disconnect();
		}
	}
}
