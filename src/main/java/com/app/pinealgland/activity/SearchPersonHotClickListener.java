/*
 * Starts a search on a tapped hot word, first setting historyExpanded so that
 * SearchPersonResultCallback passes it on as the isHotSearch extra.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.TextView;

class SearchPersonHotClickListener implements View.OnClickListener {
    final SearchPersonActivity activity;
    final TextView textView;

    SearchPersonHotClickListener(SearchPersonActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        activity.historyExpanded = true;
        activity.search(textView.getText().toString());
    }
}
