/*
 * Shares a live room using its title as both the share text and the title. It also passes the
 * picture, id, current uid and the app-wide isAgent flag.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.utils.ShareHelper;

class ZhiboTitleShareListener implements View.OnClickListener {
    final SearchPersonResultActivity.ZhiboListAdapter holder;
    final LiveRoom entity;

    ZhiboTitleShareListener(SearchPersonResultActivity.ZhiboListAdapter holder, LiveRoom entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // Same call as ZhiboShareClickListener, except the title replaces the description as the
        // first text argument.
        ShareHelper.getInstance().shareZhibo(holder.activity, entity.getTitle(), entity.getPic(), entity.getId(), entity.getTitle(),
                Account.getInstance().getUid(), AppApplication.isAgent);
    }
}
