/*
 * Action button for SearchPersonActivity: when its label is cancel it finishes the activity;
 * otherwise it searches the trimmed input if that is at least five characters long.
 */
package com.app.pinealgland.activity;

import android.view.View;

class SearchPersonSearchClickListener implements View.OnClickListener {
    final SearchPersonActivity activity;

    SearchPersonSearchClickListener(SearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("取消".equals(activity.cancelView.getText().toString())) {
            activity.finish();
        } else {
            // The length is taken from the untrimmed text, so spaces count toward the minimum of
            // five.
            int length = activity.searchInput.length();
            if (length < 5) {
                activity.showToast("搜索内容不能少于5个字！", false);
            } else {
                activity.search(activity.searchInput.getText().toString().trim());
            }
        }
    }
}
