/*
 * Click handler that pays for the picked gift. It takes the first enabled gift, which
 * GiftItemClickListener keeps to at most one, asks GuobiPayHelper to judge the balance against
 * that gift's quantity, and acts on the status code.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.utils.GuobiPayHelper;

class GiftPayClickListener implements View.OnClickListener {
    final GiftPlayTourActivity activity;

    GiftPayClickListener(GiftPlayTourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //查询选中的礼物
        GiftMessage selected = null;
        for (GiftMessage next : activity.gifts) {
            if (next.isEnabled()) {
                selected = next;
                break;
            }
        }
        if (selected != null) {
            //根据余额状态决定是否提醒
            int status = GuobiPayHelper.getInstance().hudgePay(selected.getQuantity());
            // Status 0 only shows a toast, 2 asks first in a dialog whose GiftPayConfirmListener
            // buys the gift, and any other value buys it at once.
            switch (status) {
                case 0:
                    activity.showToast("",false);
                    break;
                case 2://提醒
                    CommonDialog.createMessageDialog(activity,
                            "" + selected.getQuantity() + ""
                            , new GiftPayConfirmListener(this, selected))
                            .show();
                    break;
                default:
                    activity.purchaseGift(selected);
                    break;
            }
        } else {
            // With no gift enabled, only a toast is shown and nothing is bought.
            activity.showToast("",false);
        }
    }
}
