/*
 * Converts between JSON text and objects with Gson; parseList splits a JSON array with org.json
 * and maps each element's text through fromJson.
 */
package com.app.pinealgland.utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;

public class JsonUtils {
	public static <T> ArrayList<T> parseList(String json, Class<T> clazz) {
		ArrayList<T> lists = null;
		try {
			JSONArray array = new JSONArray(json);
			// An empty array yields null rather than an empty list.
			if (array == null || array.length() <= 0) return null;
			lists = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				lists.add(fromJson(array.getString(i), clazz));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lists;
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return new Gson().fromJson(json, clazz);
	}

	public static String toJson(Object obj) {
		return new Gson().toJson(obj);
	}
}
