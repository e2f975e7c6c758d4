/*
 * Checks the show-order text length that WordCountWatcher tracks before submitting.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

class ReleaseSubmitListener implements View.OnClickListener {
    final ReleaseShowOrder order;

    ReleaseSubmitListener(ReleaseShowOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Text over the limit or empty text only gets a toast. Otherwise money, time, serviceTime
        // and username are appended to titleParts in that order, then syncChatState runs.
        if (order.wordCount > order.maxWords) {
            order.showToast("最多只能输入" + order.maxWords + "个字", true);
        } else if (order.wordCount <= 0) {
            order.showToast("内容不能为空", false);
        } else {
            order.titleParts.add(order.money);
            order.titleParts.add(order.time);
            order.titleParts.add(order.serviceTime);
            order.titleParts.add(order.username);
            order.syncChatState();
        }
    }
}
