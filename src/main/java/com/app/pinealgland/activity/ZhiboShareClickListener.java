/*
 * Shares a live room using its description as the share text, plus its picture, id and title. It
 * also passes the current uid and the app-wide isAgent flag.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.utils.ShareHelper;

class ZhiboShareClickListener implements View.OnClickListener {
    final SearchPersonResultActivity.ZhiboListAdapter holder;
    final LiveRoom entity;

    ZhiboShareClickListener(SearchPersonResultActivity.ZhiboListAdapter holder, LiveRoom entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The first text argument is the description. ZhiboTitleShareListener passes the title in
        // that position instead.
        ShareHelper.getInstance().shareZhibo(holder.activity, entity.getDescription(), entity.getPic(), entity.getId(), entity.getTitle(),
                Account.getInstance().getUid(), AppApplication.isAgent);
    }
}
