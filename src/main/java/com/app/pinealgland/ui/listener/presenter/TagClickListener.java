/*
 * Shows a popup for a tag when clicked. The description is read from the TextView's tag, which
 * must be a String or null, or the cast throws.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class TagClickListener implements View.OnClickListener {
    final NewListenerFragmentPresenter.NewListenerViewHolderNormal holder;
    final TextView textView;

    TagClickListener(NewListenerFragmentPresenter.NewListenerViewHolderNormal holder,TextView textView) {
        this.holder=holder;
        this.textView=textView;
    }

    @Override public void onClick(View v) {
        String tagDes = (String) textView.getTag();
        // A null or empty tag shows no popup.
        if (!TextUtils.isEmpty(tagDes)) {
            holder.showPopup(v, tagDes);
        }
    }
}
