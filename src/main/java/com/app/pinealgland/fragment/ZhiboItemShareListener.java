/*
 * Click handler that shares one live room through ShareHelper, sending its description, picture,
 * id and title with the current account uid and the app's isAgent flag.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.LiveRoom;
import com.app.pinealgland.utils.ShareHelper;

class ZhiboItemShareListener implements View.OnClickListener {
    final ZhiboFragment.ZhiboAdapter parent;
    final LiveRoom item;

    ZhiboItemShareListener(ZhiboFragment.ZhiboAdapter adapter, LiveRoom entity) {
        this.parent = adapter;
        this.item = entity;
    }

    @Override
    public void onClick(View v) {
        // Differs from ZhiboItemShareTitleListener only in the second argument: here the
        // description, there the title.
        ShareHelper.getInstance().shareZhibo(
                this.parent.fragment.getActivity(),
                this.item.getDescription(),
                this.item.getPic(),
                this.item.getId(),
                this.item.getTitle(),
                Account.getInstance().getUid(),
                AppApplication.isAgent
        );
    }
}
