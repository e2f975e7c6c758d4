/*
 * Limits the remark input of RandomZhiMingFragment to 15 characters: longer text is trimmed and
 * the cursor is moved to the end of what remains.
 */
package com.app.pinealgland.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.AppLogger;

class LimitFifteenCharWatcher implements TextWatcher {
    final RandomZhiMingFragment fragment;

    LimitFifteenCharWatcher(RandomZhiMingFragment randomZhiMingFragment) {
        this.fragment = randomZhiMingFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        AppLogger.verbose("------------" + editable.length());
        // Trimming with setText re-enters this watcher at length 15, which fails the check, so the
        // toast shows once. For example, 18 typed characters become the first 15.
        if (editable.length() > 15) {
            this.fragment.showToast5("不能多于15个字哦~", false);
            this.fragment.remarkInput.setText(this.fragment.remarkInput.getText().toString().substring(0, 15));
            // Selection is placed at 15 so the cursor sits right after the kept text.
            this.fragment.remarkInput.setSelection(15);
        }
    }
}
