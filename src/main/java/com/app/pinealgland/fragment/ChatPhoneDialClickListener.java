/*
 * Click handler that opens the system dialer with a fixed number when the phone fragment has no
 * call id, and otherwise only shows a toast.
 */
package com.app.pinealgland.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ChatPhoneDialClickListener implements View.OnClickListener {
    final ChatPhoneFragment chatPhoneFragment;

    ChatPhoneDialClickListener(ChatPhoneFragment fragment) {
        this.chatPhoneFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A non-null callid is treated as a call in service, so the dialer is not opened then.
        if (null == this.chatPhoneFragment.callid) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
            // The dialer is started with a new-task flag and launched from the fragment's host
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.chatPhoneFragment.getActivity().startActivity(intent);
        } else {
            this.chatPhoneFragment.showToast5("通话服务中，请稍后联系客服", false);
        }
    }
}
