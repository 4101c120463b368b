/*
 * Puts a subject id or a style into a fresh parameter map, then shares one paging step. That step
 * adds the saved phone number when there is one, plus the page index and a fixed page size. It
 * queues a single HttpTask with both the global HttpManager and the caller's ActivityTaskManager,
 * and the reply is later recognised by msgType.
 */
package com.example.deti.util;

import android.content.Context;

import com.example.deti.http.ActivityTaskManager;
import com.example.deti.http.HttpManager;
import com.example.deti.http.HttpTask;
import com.example.deti.io.Setting;

import java.util.HashMap;

/**
 * 按专题或按款式分类取设计列表(每页10条), 登录后带上手机号以便返回收藏状态
 */
public class ADTpye {

	private static final String SERVER_URL = "http://203.0.113.10/Isonoe";

	public void getSubjectData(String subjectId, int pageIndex, ActivityTaskManager activityTaskManager, Context context, int msgType) {
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("subjectId", subjectId);
		getDesignList(parameter, pageIndex, activityTaskManager, context, msgType);
	}

	public void getClassData(String clazz, int pageIndex, ActivityTaskManager activityTaskManager, Context context, int msgType) {
		HashMap<String, String> parameter = new HashMap<String, String>();
		parameter.put("style", clazz);
		getDesignList(parameter, pageIndex, activityTaskManager, context, msgType);
	}

	/**
	 * Writes into the map it is given. Both callers pass a new map, so no parameters leak from one
	 * request into another.
	 */
	private void getDesignList(HashMap<String, String> parameter, int pageIndex, ActivityTaskManager activityTaskManager, Context context, int msgType) {
		if (Setting.getInstance().getUserPhone() != null) {
			parameter.put("cellphone", Setting.getInstance().getUserPhone());
		}
		// The index is sent as decimal text, so 2 becomes "2". The page size is always "10".
		parameter.put("pageIndex", pageIndex + "");
		parameter.put("pageSize", "10");
		HttpTask httpTask = new HttpTask(SERVER_URL + "/client/design/getDesignList", msgType, context, parameter);
		HttpManager.getInstance().addTask(httpTask);
		activityTaskManager.addTask(httpTask);
	}
}
