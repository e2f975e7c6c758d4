/*
 * Keeps the search field at 15 characters or fewer. It saves the text before each edit and puts it
 * back when an edit goes over the limit.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class MaxLengthTextWatcher2 implements TextWatcher {
    final SearchPersonResultActivity activity;
    final EditText editText;
    private String lastText;

    MaxLengthTextWatcher2(SearchPersonResultActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Saves the text from before every change so afterTextChanged has something to roll back
        // to.
        lastText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: 14 characters plus a 3-character paste gives 17, which is over 15, so the
        // 14-character text comes back.
        if (editable.length() > 15) {
            activity.showToast("搜索内容不能超过15个字！", false);
            // Calling setText here runs this watcher again. The restored text is within the limit,
            // so the second pass does nothing and the rollback does not loop.
            editText.setText(lastText);
            // Puts the cursor at the end of the restored text.
            editText.setSelection(editText.getText().length());
        }
    }
}
