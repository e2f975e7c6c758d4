/*
 * Switches the withdraw-ways form between its two payout types when the radio selection changes.
 * Alipay sets payType to 1, hides both bank rows and relabels the account field. Credit card sets
 * payType to 2 and shows the bank rows. Both cases then refill the form from the shared bankInfo
 * object.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.app.pinealgland.R;

class PayMethodCheckListener implements RadioGroup.OnCheckedChangeListener {
    final WithDrawWaysActivity activity;

    PayMethodCheckListener(WithDrawWaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_zhifubao:
                // payType later becomes the result code in the binding callbacks, so 1 means
                // Alipay there.
                activity.payType = 1;
                activity.bankLayout.setVisibility(View.GONE);
                activity.openBankLayout.setVisibility(View.GONE);
                activity.accountLabel.setText("支付宝账号");
                // The form is refilled after each switch, so the fields show bankInfo for the
                // layout just set up.
                activity.fillBankInfo(activity.bankInfo);
                break;
            case R.id.rb_creditcard:
                activity.payType = 2;
                activity.bankLayout.setVisibility(View.VISIBLE);
                activity.openBankLayout.setVisibility(View.VISIBLE);
                activity.accountLabel.setText("卡号");
                activity.fillBankInfo(activity.bankInfo);
                break;
            // Any other id changes nothing, and payType keeps its previous value.
            default:
                break;
        }
    }
}
