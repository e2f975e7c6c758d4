/*
 * Reacts to reward results from ZhiboRewardPresenter by updating the button given at construction
 * and, on success, the balance and the gift count.
 */
package com.app.pinealgland.activity;

import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.ZhiboRewardPresenter;
import com.app.pinealgland.entity.Account;

class RewardResultCallback implements ZhiboRewardPresenter.RewardCallback {
    final ZhiboWatchActivity activity;
    final TextView view;

    RewardResultCallback(ZhiboWatchActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onReward(int res, String rewardNum) {
        // Code 2 re-enables the button, shows the new balance and the reward message, and adds one
        // to the gift count. Code 1 greys out and disables the button, and code 3 only re-enables
        // it. Any other code changes nothing.
        if (res == 2) {
            activity.giftTitleText.setText("余额：¥" + Account.getInstance().getMoney());
            view.setEnabled(true);
            view.setBackgroundResource(R.drawable.btn_orange_color_selector);
            activity.showRewardInfo(Account.getInstance().getUid(), Account.getInstance().getUsername(), "打赏了" + rewardNum + "元", rewardNum);
            // The counter text must be a decimal integer; "12" becomes "13".
            int giftNum = Integer.parseInt(activity.giftNumText.getText().toString()) + 1;
            activity.giftNumText.setText(giftNum + "");
        } else if (res == 1) {
            view.setBackgroundResource(R.drawable.btn_gray_pressed_shape);
            view.setEnabled(false);
        } else if (res == 3) {
            view.setEnabled(true);
            view.setBackgroundResource(R.drawable.btn_orange_color_selector);
        }
    }
}
