/*
 * Invite callback that starts IMCMDService with the pending invite extras from
 * AppApplication.inviteBundle. The intent's context is the top activity on ActivityStack, while
 * startService is called on the held BaseActivity.
 */
package com.app.pinealgland.activity;

import android.content.Intent;

import com.app.pinealgland.ActivityStack;
import com.app.pinealgland.AppApplication;
import com.app.pinealgland.service.IMCMDService;

class InviteServiceStarter implements BaseActivity.InviteCallback {
    final BaseActivity activity;

    InviteServiceStarter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.app.pinealgland.activity.BaseActivity.InviteCallback
    public void onCheck() {
        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), IMCMDService.class);
        intent.putExtras(AppApplication.inviteBundle);
        this.activity.startService(intent);
    }
}
