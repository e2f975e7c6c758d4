/*
 * Handles a tap on a gift cell. The balance helper's answer for the gift's cost picks one of three
 * paths: a toast, a confirmation dialog that buys through PurchaseConfirmListener, or an immediate
 * purchase.
 */
package com.app.pinealgland.window;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.utils.GuobiPayHelper;

class GiftItemClickListener implements AdapterView.OnItemClickListener {

    final GiftPlayTourWindow window;

    GiftItemClickListener(GiftPlayTourWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GiftMessage gift = (GiftMessage) parent.getAdapter().getItem(position);
        // The balance text must hold an integer, or Integer.parseInt throws NumberFormatException
        // before any branch runs.
        int goldNum = Integer.parseInt(window.goldText.getText().toString());
        /** 余额做判断处理 **/
        int pay_type = GuobiPayHelper.getInstance().hudgePay(gift.getQuantity());
        if (pay_type == 0) {
            Toast.makeText(window.activity, "", Toast.LENGTH_SHORT).show();
        } else if (pay_type == 2) {
            CommonDialog.createMessageDialog(window.activity, "" + gift.getQuantity() + ""
                    , new PurchaseConfirmListener(this, gift)).show();
        } else {
            // The shown balance is lowered before the request is sent. A balance of 50 and a cost
            // of 20 show 30, until GiftPurchaseCallback writes the server's figure.
            window.goldText.setText(goldNum - gift.getQuantity() + "");
            window.purchaseGift(gift);
        }
    }
}
