/*
 * Handles the reply to a popularity request for PopularDataPresender. It syncs the chat state
 * first, then fills ad name, title and click rate on success; codes other than 0 and 200 are
 * ignored without any message.
 */
package com.app.pinealgland.activity.presender;

import android.text.TextUtils;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.ParsedBean;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * 热度处理回调<br>
 */
class PopularDataCallback extends ResponseHandler {
    final PopularDataPresender presenter;

    PopularDataCallback(PopularDataPresender presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        presenter.view.syncChatState();
        try {
            int code = response.getInt("code");
            if (code == 0 || code == 200) {
                ParsedBean bean = ParsedBean.fromJson(response.getString("data"));
                presenter.view.showAdName(bean.getSecondary());
                presenter.view.showTitle(bean.getQuaternary());
                // An empty tertiary value is shown as "0".
                presenter.view.showClickRate(TextUtils.isEmpty(bean.getTertiary()) ? "0" : bean.getTertiary());
            }

        } catch (Exception e) {
            // Any exception, including a null bean, becomes an error call with all-null arguments,
            // so the shown text ends with "nullnull".
            e.printStackTrace();
            onErrorResponse(null, null, null);
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        presenter.view.syncChatState();
        // The message is the intent extra, msg and code joined without separators.
        presenter.view.showErrorMessage(presenter.intent.getStringExtra("") + msg + code);
        AppLogger.error(presenter.intent.getStringExtra("") + msg + code);
    }
}
