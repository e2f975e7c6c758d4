/*
 * The button serves as both search and cancel: when its label reads "搜索" it runs a search on the
 * entered text, otherwise it finishes the activity.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.data.other.SharePref;

class ListenerSearchButtonListener implements View.OnClickListener {
    final Listener_SearchActivity activity;

    ListenerSearchButtonListener(Listener_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cancelButton.getText().equals("搜索")) {
            // The button is disabled at once to block repeat taps while this search runs.
            activity.cancelButton.setEnabled(false);
            // initLifecycleHelper is called only when the query differs from all three saved
            // entries jilu1, jilu2 and jilu3.
            if (!activity.searchEdit.getText().toString().equals(SharePref.getInstance().getString("jilu1")) && !activity.searchEdit.getText().toString().equals(SharePref.getInstance().getString("jilu2")) && !activity.searchEdit.getText().toString().equals(SharePref.getInstance().getString("jilu3"))) {
                activity.initLifecycleHelper();
            }

            activity.noResultView.setVisibility(View.GONE);
            activity.resultAdapter.clear();
            activity.searchRecharge(activity.searchEdit.getText().toString());
        } else {
            activity.finish();
        }
    }
}
