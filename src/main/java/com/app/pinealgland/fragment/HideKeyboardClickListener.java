/*
 * Click handler that only hides the soft keyboard through the comment fragment's hideKeyBoard.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class HideKeyboardClickListener implements View.OnClickListener {
    final SpecialCommentFragment fragment;

    HideKeyboardClickListener(SpecialCommentFragment specialCommentFragment) {
        this.fragment = specialCommentFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.hideKeyBoard();
    }
}
