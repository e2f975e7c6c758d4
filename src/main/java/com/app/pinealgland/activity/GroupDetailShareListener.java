/*
 * Click handler that shares the group through the share helper. It passes the presenter's group
 * name, the activity's group number, the signed-in account's uid, the global agent flag and a
 * bitmap decoded from a bundled drawable.
 */
package com.app.pinealgland.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GroupInfoEntity;
import com.app.pinealgland.utils.ShareHelper;

class GroupDetailShareListener implements android.view.View.OnClickListener {
    final GroupDetailActivity activity;

    GroupDetailShareListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    public void onClick(View view) {
        // The presenter must already hold group info here, since a null result fails on getName.
        GroupInfoEntity groupinfoentity = activity.presenter.getGroupInfo();
        ShareHelper.getInstance().shareGroup(activity, groupinfoentity.getName(), activity.groupNo, Account.getInstance().getUid(), AppApplication.isAgent, BitmapFactory.decodeResource(activity.getResources(), R.drawable.new_build_group));
    }
}
