/*
 * Order button handler: when the presenter's tryXiaDan returns false it opens payment with "2",
 * and it logs a chattoporder analytics event in every case.
 */
package com.app.pinealgland.activity;

import android.view.View;

class ChatOrderClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatOrderClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.presenter.tryXiaDan()) {
            activity.gotoPaid("2");
        }
        com.umeng.analytics.MobclickAgent.onEvent(activity, "chattoporder");
    }
}
