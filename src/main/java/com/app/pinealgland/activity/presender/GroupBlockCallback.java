/*
 * Handles the reply to GroupSettingsPresenter.blockGroup. On success it shows a tip and sets the
 * freeze button state to false; on failure it shows the server's message.
 */
package com.app.pinealgland.activity.presender;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * 屏蔽群组回调
 */
class GroupBlockCallback extends ResponseHandler {
    final GroupSettingsPresenter presenter;

    GroupBlockCallback(GroupSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        presenter.view.showTips("");
        presenter.view.setBtnFreezestate(false);
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String code, String msg) {
        presenter.view.showTips(msg);
    }
}
