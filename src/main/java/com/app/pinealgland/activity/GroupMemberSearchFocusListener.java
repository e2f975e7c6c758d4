/*
 * Click handler that turns the search box into an active input. It makes the box focusable,
 * focuses it, moves the cursor to the end, clears the hint, left-aligns the text and hides the
 * search icon.
 */
package com.app.pinealgland.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

class GroupMemberSearchFocusListener implements android.view.View.OnClickListener {
    final GroupMemberListActivity activity;

    GroupMemberSearchFocusListener(GroupMemberListActivity groupMemberListActivity) {
        activity = groupMemberListActivity;
    }

    public void onClick(View view) {
        activity.searchEdit.setFocusable(true);
        activity.searchEdit.setFocusableInTouchMode(true);
        activity.searchEdit.clearFocus();
        activity.searchEdit.requestFocusFromTouch();
        activity.searchEdit.requestFocus();
        activity.searchEdit.findFocus();
        activity.searchEdit.setSelection(activity.searchEdit.getText().length());
        // The keyboard is toggled, with hide flag 2 (HIDE_NOT_ALWAYS), only while a hint is still
        // shown. The hint is cleared below, so a second tap skips the toggle unless something puts
        // the hint back.
        if(!TextUtils.isEmpty(activity.searchEdit.getHint())) {
            activity.inputMethodManager.toggleSoftInput(0, 2);
        }

        activity.searchEdit.setHint("");
        // The icon stays invisible, keeping the layout space.
        activity.searchEdit.setGravity(Gravity.LEFT);
        activity.searchIcon.setVisibility(View.INVISIBLE);
    }
}
