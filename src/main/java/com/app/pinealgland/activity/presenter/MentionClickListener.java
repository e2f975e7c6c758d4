/*
 * Shows or hides the group @-mention banner for the presenter's current target. It uses three
 * SharePref entries keyed by "@" plus targetUid: a flag, the sender's name ("name" suffix) and the
 * message time ("msgTime" suffix). A set flag fills the banner and is then cleared; an unset flag
 * hides the banner.
 */
package com.app.pinealgland.activity.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.data.other.SharePref;

class MentionClickListener implements View.OnClickListener {
    final ChatPresenter presenter;
    final TextView titleView;
    final TextView timeView;
    final TextView contentView;
    final ImageView actionView;
    final View rootView;

    MentionClickListener(ChatPresenter presenter, TextView titleView, TextView timeView, TextView contentView, ImageView actionView, View rootView) {
        this.presenter = presenter;
        this.titleView = titleView;
        this.timeView = timeView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View view) {
        if (SharePref.getInstance().getBoolean("@" + presenter.targetUid)) {
            String name = SharePref.getInstance().getString("@" + presenter.targetUid + "name");
            String time = SharePref.getInstance().getString("@" + presenter.targetUid + "msgTime");
            titleView.setText("提示");
            timeView.setText(time);
            contentView.setText(name + "在群消息中@了你，请注意查看消息。");

            // Clearing the flag means the next click on this listener hides the banner instead of
            // refilling it.
            SharePref.getInstance().setBoolean("@" + presenter.targetUid, false);
            // The action view's listener is replaced, so tapping it hides rootView.
            actionView.setOnClickListener(new DismissClickListener(this));
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
