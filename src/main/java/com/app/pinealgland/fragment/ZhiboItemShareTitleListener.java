/*
 * Click handler that shares a live room like ZhiboItemShareListener, except that the title goes
 * where that class passes the description, so the title appears twice in the call.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.utils.ShareHelper;

class ZhiboItemShareTitleListener implements View.OnClickListener {
    final ZhiboFragment.ZhiboAdapter parent;
    final LiveRoom item;

    ZhiboItemShareTitleListener(ZhiboFragment.ZhiboAdapter adapter, LiveRoom entity) {
        this.parent = adapter;
        this.item = entity;
    }

    @Override
    public void onClick(View v) {
        // The account uid and AppApplication.isAgent are read when the click happens, not when the
        // listener is built.
        ShareHelper.getInstance().shareZhibo(
                this.parent.fragment.getActivity(),
                this.item.getTitle(),
                this.item.getPic(),
                this.item.getId(),
                this.item.getTitle(),
                Account.getInstance().getUid(),
                AppApplication.isAgent
        );
    }
}
