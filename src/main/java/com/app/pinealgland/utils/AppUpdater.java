/*
 * Runs a one-shot version check: checkForUpdate sends an asynchronous request, and its handler
 * either builds a two-button dialog on the held activity or, only in manual mode, passes a result
 * text to the listener through notifyResult. The listener is optional and may be set or replaced
 * at any time before the response arrives.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.HttpUrl;
import com.app.pinealgland.http.ResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Asks the server for the newest version ({"data": {"version": code, "url": apk address}}). A
 * newer one is offered in a dialog whose confirm button opens its address; otherwise, or on an
 * error, the listener is told.
 */
public class AppUpdater {
    /** checkForUpdate mode: the user asked, so "up to date" is reported too. */
    public static final int MODE_MANUAL = 0;

    /**
     * Hears the outcome as a message to show.
     */
    public interface UpdateListener {
        void onResult(String message);
    }

    private final Activity activity;
    private UpdateListener listener;

    public AppUpdater(Activity activity) {
        this.activity = activity;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void checkForUpdate(final int mode) {
        HttpClient.getAsync(HttpUrl.UPDATE_VERSION, new RequestParams(), new ResponseHandler() {
            @Override
            protected void onSuccessResponse(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A missing data object or version counts as version 0, and a missing url as
                // empty, so a malformed reply falls through to the up-to-date branch.
                int version = data == null ? 0 : data.optInt("version", 0);
                final String url = data == null ? "" : data.optString("url");
                // Both conditions are required: server version 42 against a local 41 with a
                // non-empty url shows the dialog, while 42 with no url does not.
                if (version > AppApplication.VERSION_CODE && url.length() > 0) {
                    // A screen that is already closing gets no dialog, and the listener hears
                    // nothing either.
                    if (activity.isFinishing()) {
                        return;
                    }
                    PGAlertDialog dialog = PGAlertDialog.buildAlert(activity, "发现新版本，是否更新？", "取消", "更新",
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                }
                            });
                    dialog.show();
                } else if (mode == MODE_MANUAL) {
                    notifyResult("已是最新版本");
                }
            }

            @Override
            protected void onErrorResponse(Throwable throwable, String code, String message) {
                // Any mode other than MODE_MANUAL keeps failures silent as well.
                if (mode == MODE_MANUAL) {
                    notifyResult("检查更新失败");
                }
            }
        });
    }

    private void notifyResult(String message) {
        if (listener != null) {
            listener.onResult(message);
        }
    }
}
