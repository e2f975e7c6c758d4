/*
 * Reports the active network's kind and whether it is connected, querying ConnectivityManager
 * through the application context on each call.
 */
package com.app.pinealgland.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.pinealgland.AppApplication;

public class NetworkUtils {

	public final static int NETTYPE_NULL = 0;
	public final static int NETTYPE_WIFI = 1;
	public final static int NETTYPE_DATA_TRAFFIC = 2;

	public static int getNetworkType() {
		int netType = NETTYPE_NULL;
		ConnectivityManager connectivityManager = (ConnectivityManager) AppApplication
				.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network, or with a type other than mobile or Wi-Fi, the result stays
		// NETTYPE_NULL.
		if (networkInfo != null) {
			// Only the type is read here; connection state is not checked, unlike in
			// isNetworkConnected.
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				netType = NETTYPE_DATA_TRAFFIC;
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = NETTYPE_WIFI;
			}
		}
		return netType;
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) AppApplication
				.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A network that is still connecting counts as connected.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

}
