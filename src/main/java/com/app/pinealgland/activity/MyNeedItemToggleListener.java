/*
 * Toggles one need's selection on MyNeedActivity's list: it flips the Question's flag and keeps
 * activity.selectedIds in step, adding the id when flagged and removing it when unflagged.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.entity.Question;

class MyNeedItemToggleListener implements View.OnClickListener {
    final MyNeedActivity.NeedAdapter owner;
    final Question item;

    MyNeedItemToggleListener(MyNeedActivity.NeedAdapter item, Question question) {
        this.owner = item;
        this.item = question;
    }

    @Override
    public void onClick(View v) {

        if (!item.isFlagged()) {
            item.setFlagged(true);
            owner.activity.selectedIds.add(item.getId());
        } else {
            item.setFlagged(false);
            owner.activity.selectedIds.remove(item.getId());
        }
        // Called after every toggle, in both directions.
        owner.activity.createLoadingDialog();

    }
}
