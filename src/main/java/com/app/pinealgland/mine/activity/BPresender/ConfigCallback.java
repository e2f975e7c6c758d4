/*
 * Handles the config response for the presenter's constructor-time request and passes the data
 * object to parseQuestions.
 */
package com.app.pinealgland.mine.activity.BPresender;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ConfigCallback extends ResponseHandler {
    final BaseUpgradeVipListenerPresender presenter;

    ConfigCallback(BaseUpgradeVipListenerPresender presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // A missing data object throws here, so showProgress is skipped on that path; on a
            // transport error it still runs in onErrorResponse.
            JSONObject data = response.getJSONObject("data");
            presenter.parseQuestions(data);
            presenter.view.showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        presenter.view.showProgress();
    }
}
