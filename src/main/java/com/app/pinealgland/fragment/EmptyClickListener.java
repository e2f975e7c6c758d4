/*
 * Click listener whose onClick does nothing. Attaching it makes a view take clicks without any
 * effect.
 */
package com.app.pinealgland.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SpecialCommentFragment fragment;

    EmptyClickListener(SpecialCommentFragment specialCommentFragment) {
        this.fragment = specialCommentFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
