/*
 * Result callback for saving a group intro. It carries the submitted text and the edit listener,
 * and reaches the activity through that listener.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.pinealgland.activity.ResultCallbacks.ResultCallback;

class GroupIntroSaveCallback implements ResultCallback {
    final GroupIntroEditListener parent;
    final String intro;

    GroupIntroSaveCallback(GroupIntroEditListener groupIntroEditListener, String s) {
        parent = groupIntroEditListener;
        intro = s;
    }

    @Override
    public void onSuccess(String msg) {
        parent.activity.showToast(msg, false);
        Intent intent = new Intent();
        intent.putExtra("intro", intro);
        // Success hands the new intro back to the caller as RESULT_OK but does not finish the
        // screen.
        parent.activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onError(String msg) {
        parent.activity.showToast(msg, false);
        // On failure the field is reset to the activity's intro value, replacing the rejected
        // text.
        parent.activity.introEdit.setText(parent.activity.intro);
    }
}
