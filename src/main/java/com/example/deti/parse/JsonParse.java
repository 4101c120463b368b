/*
 * Converts between JSON text and objects through one shared Gson instance; a null or unparsable
 * input gives null instead of an exception.
 */
package com.example.deti.parse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 服务器返回的JSON与实体类之间的转换
 */
public class JsonParse {
	private static final Gson gson = new Gson();

	public static <T> T getPerson(String json, Class<T> clazz) {
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, clazz);
		} catch (JsonParseException e) {
			return null;
		}
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}
}
