/*
 * Handles the withdraw submit button. While bound is set, it only opens the loading dialog.
 * Otherwise it checks the Alipay account, the name and the amount in that order, stops at the
 * first problem with a toast, and submits when the amount is within the stored balance.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.entity.Account;

class WithdrawSubmitListener2 implements View.OnClickListener {
    final WithdrawActicity activity;

    WithdrawSubmitListener2(WithdrawActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.bound) {
            this.activity.createLoadingDialog();
        } else {
            if (this.activity.alipayInput.getText().toString() != null && !this.activity.alipayInput.getText().toString().equals("")) {
                if (TextUtils.isEmpty(this.activity.usernameInput.getText().toString())) {
                    this.activity.showToast("亲，请留下您的姓名哦", false);
                } else if (this.activity.moneyInput.getText().toString() != null && !this.activity.moneyInput.getText().toString().equals("")) {
                    // Text in the amount field that is not a number is reported with a toast.
                    double money;
                    try {
                        money = Double.parseDouble(this.activity.moneyInput.getText().toString());
                    } catch (NumberFormatException e) {
                        this.activity.showToast("提现金额格式不正确", false);
                        return;
                    }
                    // The balance is read from the shared Account as text, the same value
                    // BalanceRefreshCallback2 stores after a refresh.
                    double currentMoney = Double.parseDouble(Account.getInstance().getMoney());
                    // An amount above the balance turns the tip red and nothing is submitted.
                    if (money > currentMoney) {
                        this.activity.tipText.setText("超出了可提现金额！");
                        this.activity.tipText.setTextColor(Color.parseColor("#FF0000"));
                        return;
                    }

                    // Equal amounts pass. With a balance of "100.5", an input of "100.5" is
                    // submitted but "120" is not.
                    this.activity.submitWithdraw();
                    // Disabling nextButton blocks a second submit. WithdrawCallback2 enables it
                    // again on a server error.
                    this.activity.nextButton.setEnabled(false);
                } else {
                    this.activity.showToast("提现金额为空", false);
                }
            } else {
                this.activity.showToast("亲，还没有填支付宝账号呢", false);
            }

        }
    }
}
