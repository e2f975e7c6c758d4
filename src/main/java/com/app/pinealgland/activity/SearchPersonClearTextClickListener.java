/*
 * Click handler that empties SearchPersonActivity's search field by setting its text to the empty
 * string.
 */
package com.app.pinealgland.activity;

import android.view.View;

class SearchPersonClearTextClickListener implements View.OnClickListener {
    final SearchPersonActivity activity;

    SearchPersonClearTextClickListener(SearchPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
