/*
 * Receives the loaded group members, shows them and keeps them as the presenter's full list, which
 * filtering and select-all later read; a load error changes nothing, so allItems keeps its
 * previous value.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.entity.GroupMember;

import java.util.List;

class ContactListCallback implements DataCallback<List<GroupMember>> {
    final ContactPresenter presenter;

    ContactListCallback(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<GroupMember> data) {
        presenter.view.refreshMemberList(data);
        presenter.allItems = data;
    }

    @Override
    public void onError(String msg) {
    }
}
