/*
 * Click handler for a tag view in the person list. On click it reads the view's tag and checks
 * whether it is empty.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class TagClickListener implements View.OnClickListener {
    final SearchPersonResultActivity.PersonListAdapter holder;
    final TextView tagView;

    TagClickListener(SearchPersonResultActivity.PersonListAdapter holder, TextView tagView) {
        this.holder = holder;
        this.tagView = tagView;
    }


    @Override
    public void onClick(View v) {
        // The tag is cast to String, so a tag of any other type throws ClassCastException.
        if (TextUtils.isEmpty((String) tagView.getTag())){
        }
    }
}
