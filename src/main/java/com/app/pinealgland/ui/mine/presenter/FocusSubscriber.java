package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.MessageWrapper;
import com.app.pinealgland.utils.NetworkStatusHelper;
import com.app.pinealgland.utils.ToastUtils;

import rx.Subscriber;

/**
 * Receives the follow/unfollow response for one click and applies it to the visitor and its row.
 */
class FocusSubscriber extends Subscriber<MessageWrapper<Object>> {

    final FocusClickListener clickListener;

    FocusSubscriber(FocusClickListener clickListener) {
        this.clickListener = clickListener;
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
        // With no network a toast is shown; any other failure is only printed, and the button and
        // flag stay unchanged.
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
        // The branch reads the state from before the toggle: not yet following means this call
        // followed, so the button turns into an unfollow action.
        if (!clickListener.visitor.isFocus()) {
            ToastUtils.showShortToast(clickListener.holder.adapter.presenter.view,
                    clickListener.holder.adapter.presenter.view.getResources()
                            .getText(R.string.action_focus_ok));
            // The button may be absent from this row's layout; the toast and state toggle still
            // happen.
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
        // The local flag flips only after the UI is updated, so the branches above still see the
        // old state; it never flips on error.
        clickListener.visitor.setIsFocus(!clickListener.visitor.isFocus());
        // Rebinding uses the position captured at click time, so if the list shifted since then a
        // different row is refreshed.
        clickListener.holder.adapter.notifyItemChanged(clickListener.position);
    }

}
