/*
 * Reacts to ChatModel order updates, but only the error path does work, and it treats that as the
 * end of the service. It refreshes the order state, resets the message adapter's paid flags, opens
 * a rating screen and posts a system message with the finish time; order updates and status
 * changes are ignored.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.model.ChatModel;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.utils.DataUtil;

class ChatOrderCallback implements ChatModel.UpdateOrderListener {
    final ChatPresenter presenter;

    ChatOrderCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOrderUpdated(OrderEntity order) {
    }

    @Override
    public void onStatusChanged(String status) {
    }

    @Override
    public void onError(String msg) {
        presenter.updateOrderStateView();
        // Clearing all three paid flags stops the message list from treating call, text or video
        // as paid.
        presenter.chatMessageFragment.adapter.setIsCallPaid(false);
        presenter.chatMessageFragment.adapter.setIsTextPaid(false);
        presenter.chatMessageFragment.adapter.setIsVideoPaid(false);
        OrderEntity order = presenter.chatModel.getOrder("2");
        // A user of type "1" goes to the phone rating screen; any other type uses order "2"
        // when it is present.
        if ("1".equals(presenter.chatModel.getUser().getType())) {
            presenter.chatView.gotoEvaluatePhone(presenter.chatModel.getUser(), order, presenter.chatModel.getSid());
        } else if (order != null) {
            presenter.chatView.gotoPingjia(order.getId(), order.getBuy_uid());
        }
        // The system message uses the "isTextOrderPayMsg" type and embeds the current time as
        // formatted by DataUtil.getStandardDate.
        presenter.chatMessageFragment.getChatMessagePresenter().sendSysText("isTextOrderPayMsg", "服务已于"
                + DataUtil.getStandardDate(System.currentTimeMillis(), false) + "完成，谢谢你的支持 ");
        presenter.chatMessageFragment.adapter.setIsTextPaid(false);
    }
}
