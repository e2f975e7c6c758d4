/*
 * Shows the account balance from Account and passes the recharge, withdraw, recharge-list and back
 * actions to listener classes. initLifecycleHelper looks up the views, sets the amount text and
 * sets the withdraw button's state. It runs in onCreate before syncChatState attaches the
 * listeners, and again in onResume so the display follows Account.
 */
package com.app.pinealgland.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;

public class MyBalanceActivity extends BaseActivity {

    private ImageButton backButton;
    private TextView rechargeListView;
    private TextView moneyView;
    private Button rechargeButton;
    private Button withdrawButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        initLifecycleHelper();
        syncChatState();

    }
    private void initLifecycleHelper() {
        backButton = (ImageButton) findViewById(R.id.btn_cencel);
        rechargeListView = (TextView) findViewById(R.id.recharge_list);
        moneyView = (TextView) findViewById(R.id.tv_money);
        rechargeButton = (Button) findViewById(R.id.congzhiBtn);
        withdrawButton = (Button) findViewById(R.id.tixianBtn);
        moneyView.setText(Account.getInstance().getMoney());
        String str_Money = Account.getInstance().getMoney();
        // A null balance is treated as "0", which gives 0.0 and leaves withdrawal disabled.
        double money = Double.parseDouble(str_Money == null ? "0" : str_Money);
        // The button state is decided here, in onCreate and again in onResume, together with the
        // amount text.
        if(money>=50) {
            // Withdrawal is enabled from 50 upward: 50.00 enables it, while 49.99 disables it and
            // shows it greyed on white.
            withdrawButton.setEnabled(true);
            withdrawButton.setTextColor(Color.parseColor("#FFFFFF"));
            withdrawButton.setBackgroundResource(R.color.btn_default_color_normal);
        } else {
            withdrawButton.setEnabled(false);
            withdrawButton.setTextColor(Color.parseColor("#b0aea5"));
            withdrawButton.setBackgroundResource(R.color.white);
        }
    }

    private void syncChatState() {
        // Listeners are attached only once. The repeat call in onResume finds the same view
        // objects, which keep these listeners.
        rechargeListView.setOnClickListener(new MyBalanceExpandListener(this));

        rechargeButton.setOnClickListener(new MyBalanceRechargeListener(this));

        withdrawButton.setOnClickListener(new MyBalanceWithdrawListener(this));

        backButton.setOnClickListener(new MyBalanceFinishListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the balance on each resume, so a change in Account made elsewhere updates the
        // amount and the button state.
        initLifecycleHelper();
    }

}
