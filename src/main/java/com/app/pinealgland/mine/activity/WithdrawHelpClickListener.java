/*
 * Reads rewardNote at click time, so a note that WithdrawCallback stores later is shown on the
 * next tap.
 */
package com.app.pinealgland.mine.activity;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.common.dialog.PGAlertDialog;

/**
 * "说明" shows how exchanging gifts works: the server's note when it sent one, else a fixed text.
 */
class WithdrawHelpClickListener implements View.OnClickListener {
    final GainMyGiftActivity activity;

    WithdrawHelpClickListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and "" alike, so a note that has not arrived yet also gets
        // the fixed text.
        String note = TextUtils.isEmpty(activity.rewardNote)
                ? "勾选未兑换的礼物后点击兑换，礼物收益扣除提成后转入余额。" : activity.rewardNote;
        PGAlertDialog.buildAlert(activity, note, "我知道了", new DismissDialogListener(activity)).show();
    }
}
