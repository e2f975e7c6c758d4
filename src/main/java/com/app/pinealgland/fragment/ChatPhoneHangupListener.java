/*
 * Order-update callback run when a call ends: on success it resets the phone fragment's order,
 * stored call time and adapter paid flags, then refreshes the view and moves to the estimate step;
 * on error it only clears the released flag.
 */
package com.app.pinealgland.fragment;

import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.data.other.SharePref;

class ChatPhoneHangupListener implements ChatActivity.OrderUpdateCallback {
    final ChatPhoneFragment chatPhoneFragment;
    /**
     * Call duration given to the constructor; on success it is written to the order as its actual
     * duration.
     */
    final int position;

    ChatPhoneHangupListener(ChatPhoneFragment fragment, int duration) {
        this.chatPhoneFragment = fragment;
        this.position = duration;
    }

    @Override
    public void onSuccess(String result) {
        this.chatPhoneFragment.order.setServiceStatus("3");
        this.chatPhoneFragment.order.setActualDuration(String.valueOf(this.position));
        // The stored call time for this order id and callSeconds are both zeroed, keeping saved
        // and in-memory timers in step.
        SharePref.getInstance().setCallTime(this.chatPhoneFragment.order.getId(), 0);
        this.chatPhoneFragment.callSeconds = 0;
        this.chatPhoneFragment.released = false;
        this.chatPhoneFragment.chatActivity.chatMessageFm.adapter.setIsCallPaid(false);
        this.chatPhoneFragment.chatActivity.chatMessageFm.adapter.setIsTextPaid(false);
        this.chatPhoneFragment.chatActivity.chatMessageFm.adapter.setIsVideoPaid(false);
        // updateView runs after all state is reset, so it shows the finished order before
        // gotoEstimate.
        this.chatPhoneFragment.updateView();
        this.chatPhoneFragment.gotoEstimate();
    }

    @Override
    public void onError(String error) {
        // released is cleared on both paths, so after a failed update it is false as well.
        this.chatPhoneFragment.released = false;
    }
}
