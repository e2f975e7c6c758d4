/*
 * Handles the order-finish response for NewChatPresenter. It opens the estimate screen, clears the
 * current order and posts a completion system message stamped with the current time. A failure
 * only shows the server's message.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.utils.DataUtil;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class OrderFinishCallback extends ResponseHandler {
    final NewChatPresenter presenter;

    OrderFinishCallback(NewChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // Users of type "1" also pass the order's service type and the membership flag; all other
        // users pass empty strings.
        if ("1".equals(presenter.user.getType())) {
            presenter.view.toEstimateActivity(presenter.user, presenter.order.getId(),
                    presenter.order.getServiceType(), presenter.membership.getIsV());
        } else {
            presenter.view.toEstimateActivity(presenter.user, presenter.order.getId(), "", "");
        }
        // Cleared only after the order's id and service type have been read above.
        presenter.setOrder(null);
        presenter.view.sendSysMsg("isTextOrderPayMsg", "服务已于" +
                DataUtil.getStandardDate(System.currentTimeMillis(), false) + "完成，谢谢你的支持 ");
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String errorCode, String message) {
        ToastUtils.showToast(message);
    }
}
