/*
 * Handles the result of deleting the selected group members. On success it shows the message,
 * records each deleted member's uid in deletedNames, hands the selection to the view, then clears
 * it and calls showMemberCount(-1). On error only the message is shown.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.activity.ResultCallbacks;

class ContactDeleteCallback implements ResultCallbacks.ResultCallback {
    final ContactPresenter presenter;

    ContactDeleteCallback(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String msg) {
        presenter.view.showMemberName(msg);

        for (int i = 0; i < presenter.selectedItems.size(); i++) {
            presenter.deletedNames.add(presenter.selectedItems.get(i).getUid());
        }

        // The selection goes to the view before clear(), which empties that same list object
        // afterwards.
        presenter.view.appendMemberList(presenter.selectedItems);
        presenter.selectedItems.clear();
        presenter.view.showMemberCount(-1);
    }

    @Override
    public void onError(String msg) {
        presenter.view.showMemberName(msg);
    }
}
