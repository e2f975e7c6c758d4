/*
 * Request-signing and JSON-reading helpers. signParams sorts the parameter names, joins their
 * values in that order, appends the salt, and stores the MD5 digest under key in the same map. The
 * get helpers read a JSON field or fall back to a default.
 */
package com.app.pinealgland.http;

import android.text.TextUtils;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.utils.Md5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数整理
 *
 */

public class ParamUtils {

	private static final String KEY_PARAM = "key";

	private static final String SALT_VALUE = "YOUR_SIGN_SALT";

	public static Map<String, String> signParams(Map<String, String> params) {
		// A null map yields a new empty map with no key entry, so nothing gets signed.
		if (null == params) {
			params = new HashMap<>();
		} else {
			List<String> param_names = new ArrayList<String>();

			for (String name : params.keySet()) {
				param_names.add(name);
			}

			Collections.sort(param_names);

			// Only values are joined, with no names or separators: {b=2, a=1} gives "12" plus the
			// salt, and so does {a=12, b=""}.
			String sort_value = "";
			for (int i = 0, length = param_names.size(); i < length; i++) {
				String key = param_names.get(i);
				sort_value += params.get(key);
			}
			sort_value += SALT_VALUE;

			String key_value = Md5Utils.md5(sort_value);
			// The input map itself gains the key entry; a key already present is hashed in first
			// and then overwritten.
			params.put(KEY_PARAM, key_value);
		}

		return params;
	}

	public static Map<String, String> putNoAuth(Map<String, String> params) {
		if (null == params) {
			params = new HashMap<>();
		}
		// Adding auth after signParams leaves it outside the digest.
		params.put("auth", "no");
		return params;
	}

	public static String getString(JSONObject json, String key) throws JSONException {
		return getString(json, key, "");
	}

	public static String getString(JSONObject json, String key, String defaultValue) throws JSONException {
		String r = defaultValue;
		if(json.has(key)){
			String value = json.getString(key);
			// An empty string also falls back to the default, so "" and a missing key read the
			// same.
			if(!TextUtils.isEmpty(value)){
				r = value;
			}
		}
		return r;
	}

	public static int getInt(JSONObject json, String key) throws JSONException {
		return getInt(json, key, 0);
	}

	public static int getInt(JSONObject json, String key, int defaultValue) throws JSONException {
		int r = defaultValue;
		if(json.has(key)){
			r = json.getInt(key);
		}
		return r;
	}

	public static long getLong(JSONObject json, String key) throws JSONException {
		return getLong(json, key, 0);
	}

	public static long getLong(JSONObject json, String key, long defaultValue) throws JSONException {
		long r = defaultValue;
		if(json.has(key)){
			r = json.getLong(key);
		}
		return r;
	}

    private static void logParams(Map<String, String> params){
        for(String key : params.keySet()){
            String value = params.get(key);
            AppLogger.debug("key = " + key + ", value = " + value);
        }
    }
}
