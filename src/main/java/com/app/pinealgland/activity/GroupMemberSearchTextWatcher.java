/*
 * Only afterTextChanged acts. On every edit, the whole current text, not just the changed part,
 * goes to the presenter's filterItems, so clearing the field passes an empty string.
 */
package com.app.pinealgland.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the member list as the search text changes.
 */
class GroupMemberSearchTextWatcher implements TextWatcher {
    final GroupMemberListActivity activity;

    GroupMemberSearchTextWatcher(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.presenter.filterItems(s.toString());
    }
}
