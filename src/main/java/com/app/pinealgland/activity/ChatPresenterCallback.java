/*
 * Runs after the chat presenter refreshes. It copies the user and sid into the activity and builds
 * the fragments for the presenter's aid uid, then hands those fragments back to the presenter, so
 * initFragments must come before the setters.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.activity.presenter.ChatPresenter;

class ChatPresenterCallback implements ChatPresenter.RefreshCallback {
    final ChatActivity activity;

    ChatPresenterCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.user = activity.presenter.getUser();
        activity.sid = activity.presenter.getSid();
        activity.initFragments(activity.presenter.getAidUid());
        activity.presenter.setChatMessageFm(activity.chatMessageFm);
        activity.presenter.setChatPhoneFm(activity.chatPhoneFm);
        activity.createLoadingDialog();
        activity.checkKeyboardHeight();
        // When the static type is "100", it runs the order button flow immediately.
        if ("100".equals(ChatActivity.type)) {
            if (!activity.presenter.tryXiaDan()) {
                activity.gotoPaid("2");
            }
            com.umeng.analytics.MobclickAgent.onEvent(activity, "chattoporder");
        }
    }
}
