package com.app.pinealgland.mine.activity.BPresender;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UpgradeCallback extends ResponseHandler {
    final BaseUpgradeVipListenerPresender presenter;

    UpgradeCallback( BaseUpgradeVipListenerPresender presenter)  {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject object) {
        try {
            // Any code other than "0" clears the loading state and reports the failure.
            if (object.getString("code").equals("0")) { //提交成功
                // Marks the local account as applied, then syncs chat state to match.
                Account.getInstance().getExtends().setIsApply("1");
                presenter.view.showProgress();
                presenter.view.syncChatState();
            } else {
                presenter.view.showProgress(); //提交失败
                presenter.view.showMessage("提交失败");
            }
        } catch (JSONException e) {
            // A missing code key clears the loading indicator and reports the failure.
            e.printStackTrace();
            presenter.view.showProgress();
            presenter.view.showMessage("提交失败");
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        presenter.view.showProgress(); //提交失败
        presenter.view.showMessage(message);
    }
}
