/*
 * Makes the same share call as ShareClickListener2, but first hides bottomBarLayout. It passes
 * liveTitle twice, along with the cover picture, the live id, the current user's uid and
 * AppApplication.isAgent.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.utils.ShareHelper;

class SharePanelClickListener implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    SharePanelClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomBarLayout.setVisibility(View.GONE);
        ShareHelper.getInstance().shareZhibo(activity, activity.liveTitle, activity.coverPic, activity.liveId, activity.liveTitle, Account.getInstance().getUid(), AppApplication.isAgent);
    }
}
