/*
 * Text watcher that caps the fragment's remark input at 15 characters, warning with a toast and
 * truncating whenever a change leaves more; only afterTextChanged does any work.
 */
package com.app.pinealgland.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.app.pinealgland.Logger;

class RandomTalkTextWatcher implements TextWatcher {
    final RandomTalkFragment fragment;

    RandomTalkTextWatcher(RandomTalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.verbose("------------" + s.length());
        if (s.length() > 15) {
            fragment.showToast5("不能多于15个字哦~", false);
            // The cut text is read from remarkInput rather than from s; pasting 17 characters
            // leaves the first 15, with the cursor placed at the end.
            fragment.remarkInput.setText(fragment.remarkInput.getText().toString()
                    .substring(0, 15));
            // If this watcher is attached to remarkInput, setText re-enters afterTextChanged once,
            // which stops because the length is now 15.
            fragment.remarkInput.setSelection(15);
        }
    }
}
