/*
 * Network helpers for request code: a base URI builder for the API host, a routine that fills
 * default request parameters before handing the map to ParamUtils.signParams, a connectivity
 * check, and debug logging of parameters.
 */
package com.app.pinealgland.injection.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ParamUtils;

import java.util.Map;

public class NetworkUtil {
    /**
     * Shared and mutable: any path or query appended to HOST itself stays for every later user.
     */
    public static final Uri.Builder HOST = new Uri.Builder();

    static {
        HOST.scheme("http");
        HOST.encodedAuthority("www.service.example");
        HOST.appendEncodedPath("app/");
    }

    /**
     * Mutates the caller's map: device, deviceUid and version are added only when absent, so
     * caller values win, and deviceUid is skipped while the account uid is null. For example
     * {uid=7} gains device=3, version and, when logged in, deviceUid before signing.
     */
    public static Map<String, String> getRequestParams(Map<String, String> params) {
        if (!params.containsKey("device")) {
            params.put("device", "3");
        }
        if (!params.containsKey("deviceUid") && Account.getInstance().getUid() != null) {
            params.put("deviceUid", Account.getInstance().getUid());
        }
        if (!params.containsKey("version")) {
            params.put("version", String.valueOf(AppApplication.VERSION_CODE));
        }
        return ParamUtils.signParams(params);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected().
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    private static final String TAG = NetworkUtil.class.getSimpleName();

    public static void printRequestInfo(Map<String, String> params) {
        // Logs every key and value at debug level.
        for (String key : params.keySet()) {
            Log.d(TAG, "key:" + key + "\tvalue:" + params.get(key) + "\n");
        }
    }
}
