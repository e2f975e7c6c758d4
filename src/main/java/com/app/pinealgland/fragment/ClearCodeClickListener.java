package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.AppApplication;

/**
 * Resets the global uniCode to empty, then calls dismiss() on the fragment's dialogPlus.
 */
class ClearCodeClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    ClearCodeClickListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onClick(View view) {
        AppApplication.uniCode = "";
        fragment.dialogPlus.dismiss();
    }
}
