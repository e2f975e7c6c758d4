/*
 * Shares the live through ShareHelper.shareZhibo, passing liveTitle twice, along with the cover
 * picture, the live id, the current uid and the agent flag.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.ShareHelper;

class ShareClickListener2 implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    ShareClickListener2(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.getInstance().shareZhibo(activity, activity.liveTitle, activity.coverPic, activity.liveId, activity.liveTitle, Account.getInstance().getUid(), AppApplication.isAgent);
    }
}
