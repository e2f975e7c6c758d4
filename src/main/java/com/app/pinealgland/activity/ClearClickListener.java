/*
 * Empties the search field when clicked.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.EditText;

class ClearClickListener implements View.OnClickListener {
    final SearchPersonResultActivity activity;
    final EditText editText;

    ClearClickListener(SearchPersonResultActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // Setting empty text still fires any TextWatcher attached to the field, such as
        // MaxLengthTextWatcher2.
        editText.setText("");
    }
}
