/*
 * Click handler that hides the soft keyboard on the comment fragment and then calls its
 * createProgressDialog, in that order.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class HideKeyboardAndResetClickListener implements View.OnClickListener {
    final SpecialCommentFragment fragment;

    HideKeyboardAndResetClickListener(SpecialCommentFragment specialCommentFragment) {
        this.fragment = specialCommentFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hideKeyBoard();
        this.fragment.createProgressDialog();
    }
}
