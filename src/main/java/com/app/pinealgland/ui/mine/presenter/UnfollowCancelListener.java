/*
 * Negative-button handler for the unfollow dialog: it dismisses the dialog and leaves both the row
 * and the followed user unchanged.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.content.DialogInterface;

class UnfollowCancelListener implements DialogInterface.OnClickListener {
    final MyFollowPresenter.MyConcernViewHolder holder;

    UnfollowCancelListener(MyFollowPresenter.MyConcernViewHolder myConcernViewHolder) {
        holder = myConcernViewHolder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
