/*
 * Guards the exchange button of the gift screen before the confirmation dialog is shown.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;

/**
 * The exchange button asks for confirmation once at least one gift is chosen.
 */
class GainMyGiftSubmitListener implements View.OnClickListener {
    final GainMyGiftActivity activity;

    GainMyGiftSubmitListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Select-all alone is enough to continue, even while selectedGiftIds is still empty.
        if (activity.selectedGiftIds.isEmpty() && !activity.selectAllBox.isChecked()) {
            activity.showToast("请选择要兑换的礼物", false);
            return;
        }
        activity.showConfirmDialog();
    }
}
