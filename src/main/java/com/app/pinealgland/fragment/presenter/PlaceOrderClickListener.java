/*
 * Click handler for a dialog button. It opens the place-order screen with the chat user, the
 * member set and the membership's isV flag from the presenter's chat model, then dismisses the
 * dialog.
 */
package com.app.pinealgland.fragment.presenter;

import android.app.Dialog;
import android.view.View;

class PlaceOrderClickListener implements View.OnClickListener {
    final NewMessagePresenter presenter;
    final Dialog dialog;

    PlaceOrderClickListener(NewMessagePresenter presenter, Dialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        presenter.chatActivity.openPlaceOrder(
                presenter.chatModel.getChatUser(),
                presenter.chatModel.getMemberSet(),
                presenter.chatModel.getMembership().getIsV()
        );
        dialog.dismiss();
    }
}
