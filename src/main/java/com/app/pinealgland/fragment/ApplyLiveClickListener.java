/*
 * Click handler that records an analytics event and then routes by the current account's user
 * type: one value opens ApplyLiveActivity, another shows a waiting toast, and any other value asks
 * the user to get verified first.
 */
package com.app.pinealgland.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.ApplyLiveActivity;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.Account;
import com.umeng.analytics.MobclickAgent;

class ApplyLiveClickListener implements View.OnClickListener {
    final PublicClassFragment fragment;

    ApplyLiveClickListener(PublicClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "N_Class_Newvideo");
        // 检测是否已经是慧员
        if ("1".equals(Account.getInstance().getUser().type)) {
            Intent intent = new Intent(fragment.getActivity(), ApplyLiveActivity.class);
            fragment.startActivity(intent);
        } else if ("2".equals(Account.getInstance().getUser().type)) {
            // Type "2" shows a pending-verification toast and opens no screen.
            fragment.showToast5("慧员认证中，请耐心等候...", false);
        } else {
            // 不是慧员那么就提示用户认证慧员
            Dialog dialog = CommonDialog.createCustomDialog(fragment.getActivity(), "成为松果慧员才能申请公开课哦", new ApplyListenerDialogListener(this), "返回", "认证慧员");
            // A null or unrecognised type also lands here, because "1".equals and "2".equals
            // return false for it; the dialog's listener leads on to ApplyListenerWebActivity.
            dialog.show();
        }
    }
}
