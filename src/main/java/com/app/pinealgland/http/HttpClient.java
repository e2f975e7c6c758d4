/*
 * Static wrapper around two shared loopj clients: async methods queue the request and return at
 * once, while sync methods run it on the calling thread. Callers build parameters with
 * getRequestParams, which fills the fixed device and version fields and signs the map through
 * ParamUtils. They then pass those parameters and a handler to a get or post method. postErroLog
 * chains these steps to report a problem, and the cancel methods stop pending async requests.
 */
package com.app.pinealgland.http;

import android.content.Context;
import android.os.Build;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.HashMap;
import java.util.Map;

public class HttpClient {
	/**
	 * Both clients are static and shared, so max connections and headers set in one method apply
	 * to every later request on that client.
	 */
	public static SyncHttpClient syncClient = new SyncHttpClient();
	public static AsyncHttpClient asyncClient = new AsyncHttpClient();
	public static String MODE = Build.MODEL;

	public static void getAsync(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		// Every method prints the URL and all parameters to standard output before sending; a null
		// params throws NullPointerException here.
		System.out.println(url + "&" + params.toString());
		asyncClient.get(url, params, responseHandler);
	}

	public static void getAsync(Context context, String url,
			RequestParams params, AsyncHttpResponseHandler responseHandler) {
		System.out.println(url + "&" + params.toString());
		asyncClient.get(context, url, params, responseHandler);
	}

	public static void postAsync(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		System.out.println(url + "&" + params.toString());
		asyncClient.setMaxConnections(20);
		// addHeader stores the User-Agent on the shared async client, so later async requests also
		// send it, including the Context overload that never sets it.
		asyncClient.addHeader("User-Agent", "android appclient version:"
				+ AppApplication.getApp().getVersionCode() + " model:" + MODE);
		asyncClient.post(url, params, responseHandler);
	}

	public static void postAsync(Context context, String url,
			RequestParams params, AsyncHttpResponseHandler responseHandler) {
		System.out.println(url + "&" + params.toString());
		asyncClient.setMaxConnections(20);
		asyncClient.post(context, url, params, responseHandler);
	}

	public static void getSync(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		System.out.println(url + "&" + params.toString());
		// The sync client runs the request on the calling thread, so these methods block until the
		// handler has run.
		syncClient.get(url, params, responseHandler);
	}

	public static void getSync(Context context, String url,
			RequestParams params, AsyncHttpResponseHandler responseHandler) {
		System.out.println(url + "&" + params.toString());
		syncClient.get(context, url, params, responseHandler);
	}

	public static void postSync(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		System.out.println(url + "&" + params.toString());
		syncClient.post(url, params, responseHandler);
	}

	public static void postSync(Context context, String url,
			RequestParams params, AsyncHttpResponseHandler responseHandler) {
		System.out.println(url + "&" + params.toString());
		syncClient.post(context, url, params, responseHandler);
	}

	/**
	 * 普通请求参数 签名加上预留参数,汇总请求参数
	 *
	 * @return 请求参数
	 */
	public static RequestParams getRequestParams(Map<String, String> map) {

		// 固定预留参数 device, deviceUid, version, apkVersion
		if (!map.containsKey("device")) {
			// Each default is added only when its key is missing, so caller values win, and the
			// caller's own map is modified.
			map.put("device", "3");
		}
		// deviceUid is left out when Account has no uid, rather than being sent as null.
		if (!map.containsKey("deviceUid") && Account.getInstance().getUid() != null) {
			map.put("deviceUid", Account.getInstance().getUid());
		}
		if (!map.containsKey("version")) {
			map.put("version", String.valueOf(AppApplication.VERSION_CODE));
		}
		if (!map.containsKey("apkVersion")) {
			map.put("apkVersion", AppApplication.VERSION_NAME);
		}

		// Signing must follow the defaults because the digest covers every value in the map at
		// this moment.
		Map<String, String> newMap = ParamUtils.signParams(map);

		return new RequestParams(newMap);
	}

	public static void cancelRequests(Context context) {
		// Cancels only async requests tied to that Context and interrupts ones already running;
		// the sync client is untouched.
		asyncClient.cancelRequests(context, true);
	}

	public static void cancelAllRequests() {
		asyncClient.cancelAllRequests(true);
	}

	/**
	 * 记录用户上报遇到的问题
	 *
	 * @param reason 原因
	 * @param eventType 类型
	 */
	public static void postErroLog(String reason, String eventType) {
		// 上报错误日志
		Map<String, String> logmap = new HashMap<>();

		logmap.put("uid", Account.getInstance().getUid());
		logmap.put("type", eventType);
		logmap.put("opld", Account.getInstance().getUid());
		String remark = "version:" + AppApplication.VERSION_NAME + "\n" + " mode:" + MODE + "\n" + reason;

		logmap.put("remark", remark);
		// Sent async with IpCheckHandler, so a success only stores its flag and failures are
		// dropped.
		postAsync("http://www.service.example/app/updateLog/write", HttpClient.getRequestParams(logmap), new IpCheckHandler());
	}
}
