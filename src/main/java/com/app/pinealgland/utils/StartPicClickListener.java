/*
 * Click listener on the start picture. It raises AppApplication.isClickStartPic only when a target
 * class name was received, and leaves the navigation itself to StartPicHelper.handleStartPicClick.
 */
package com.app.pinealgland.utils;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.AppApplication;

class StartPicClickListener implements View.OnClickListener {
    final PicassoImageCallback parent;

    StartPicClickListener(PicassoImageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        if(!TextUtils.isEmpty(StartPicHelper.className)){
            AppApplication.isClickStartPic=true;

        }
    }
}
