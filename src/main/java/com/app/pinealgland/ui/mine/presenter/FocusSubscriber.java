/*
 * Handles the server's answer to one follow or unfollow request started from a visitor row's focus
 * button, then updates that row. On success it shows a toast, relabels and restyles the button for
 * the opposite action, stores the requested state on the visitor, and asks the adapter to redraw
 * that row. On error it shows a network toast only when the device has no network, and otherwise
 * prints the stack trace; the row and the visitor state are left as they were.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.utils.NetworkStatusHelper;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

class FocusSubscriber extends Subscriber<MessageWrapper<Object>> {

    final FocusClickListener clickListener;

    /**
     * This is the state the request asked for, fixed when the click happened; onFocusResult
     * branches on it and never reads the response body.
     */
    final boolean follow;

    FocusSubscriber(FocusClickListener clickListener, boolean follow) {
        this.clickListener = clickListener;
        this.follow = follow;
    }

    @Override
    public void onNext(MessageWrapper<Object> data) {
        onFocusResult(data);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Offline failures get a user-facing toast, while other failures only go to the stack
        // trace, so the user sees nothing.
        if (!NetworkStatusHelper
                .isNetworkAvailable(clickListener.holder.adapter.presenter.view)) {
            ToastUtils.showShortToast(clickListener.holder.adapter.presenter.view,
                    clickListener.holder.adapter.presenter.view.getResources()
                            .getText(R.string.toast_net_exception));
        } else {
           e.printStackTrace();
        }
    }

    public void onFocusResult(MessageWrapper<Object> followResponse) {
        // The branch reads the flag this request sent: a follow turns the button into an unfollow
        // action.
        if (follow) {
            ToastUtils.showShortToast(clickListener.holder.adapter.presenter.view,
                    clickListener.holder.adapter.presenter.view.getResources()
                            .getText(R.string.action_focus_ok));
            // The null check means a row without a button still gets the toast, the state change
            // and the redraw.
            if (clickListener.holder.focusBtn != null) {
                clickListener.holder.focusBtn.setText(
                        clickListener.holder.adapter.presenter.view.getResources()
                                .getText(R.string.action_unfollow));
                clickListener.holder.focusBtn.setBackgroundResource(R.drawable.btn_gray_pressed_shape);
            }
        } else {
            ToastUtils.showShortToast(clickListener.holder.adapter.presenter.view,
                    clickListener.holder.adapter.presenter.view.getResources()
                            .getText(R.string.action_unfollow_ok));
            if (clickListener.holder.focusBtn != null) {
                clickListener.holder.focusBtn.setText(
                        clickListener.holder.adapter.presenter.view.getResources()
                                .getText(R.string.action_focus));
                clickListener.holder.focusBtn.setBackgroundResource(R.drawable.btn_orange_shape);
            }
        }
        // The local flag takes the state the server was asked for; it never changes on error.
        clickListener.visitor.setIsFocus(follow);
        // The position was captured when the click listener was built, so the redraw targets that
        // adapter index.
        clickListener.holder.adapter.notifyItemChanged(clickListener.position);
    }

}
