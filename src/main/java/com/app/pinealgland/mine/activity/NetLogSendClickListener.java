/*
 * Sends the network test output as an error log with code "24" and reports success or failure from
 * a shared preference flag.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.http.HttpClient;

class NetLogSendClickListener implements View.OnClickListener {

    final NetStateActivity activity;

    NetLogSendClickListener(NetStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.messageText.getText())) {
            activity.showToast("没有任何检测结果", false);
        } else {
            HttpClient.postErroLog(activity.messageText.getText() + "" + "", "24");
            // The success toast depends on "IPsucess" being non-empty at this moment; it is then
            // saved as null so the next send starts from an empty flag.
            if (!TextUtils.isEmpty(SharePref.getInstance().getString("IPsucess"))) {
                activity.showToast("发送成功", false);
                SharePref.getInstance().saveString("IPsucess", null);
            } else {
                activity.showToast("发送失败", false);
            }

        }
    }
}
