/*
 * Text watcher for PayBackActivity that enables the commit button only once both reasonInput and
 * contactInput have text.
 */
package com.app.pinealgland.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.R;

class PayBackTextWatcher implements TextWatcher  {
    final PayBackActivity activity;

    PayBackTextWatcher(PayBackActivity paybackactivity) {
        activity = paybackactivity;
    }

    public void afterTextChanged(Editable editable) {
        // Both fields are checked whichever one changed; if the edited field has text but the
        // other is empty, the button keeps its current state.
        if(editable.length() > 0) {
            if(activity.reasonInput.getText().length() > 0 && activity.contactInput.getText().length() > 0) {
                activity.commitButton.setEnabled(true);
                activity.commitButton.setBackgroundResource(R.drawable.btn_blue_bg);
            }
            return;
        } else {
            // Emptying the edited field always disables the button.
            activity.commitButton.setEnabled(false);
            activity.commitButton.setBackgroundResource(R.drawable.bg_confirm_recharge_click);
            return;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
