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
            // Any code other than "0" gives no feedback and leaves the loading state shown.
            if (object.getString("code").equals("0")) { //提交成功
                // Marks the local account as applied, then syncs chat state to match.
                Account.getInstance().getExtends().setIsApply("1");
                presenter.view.showProgress();
                presenter.view.syncChatState();
            }
        } catch (JSONException e) {
            // A missing code key leaves the loading indicator up.
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String message) {
        presenter.view.showProgress(); //提交失败
        presenter.view.showMessage(message);
    }
}
