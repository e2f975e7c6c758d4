/*
 * Drives the balance-withdraw screen. It shows a bound or unbound layout depending on whether the
 * account has a mobile number, wires the buttons to listener classes, and builds the four requests
 * those listeners trigger: send code, verify code, withdraw and refresh balance. The views, timer,
 * handler and send count are package-private fields that are handed to helper classes constructed
 * with this activity, such as CountdownHandler. Each request method reads the Account singleton
 * and the current field text at call time, then posts asynchronously and leaves the result to its
 * callback.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.EditMoneyInputFilter;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WithdrawActicity extends BaseActivity {

    ImageView backButton;
    RelativeLayout boundLayout, unboundLayout;
    TextView tipText, phoneText, getCodeButton, nextButton;
    EditText alipayInput, usernameInput, moneyInput, phoneCodeInput;
    TimerTask countdownTask;
    private InputFilter[] moneyFilters = new InputFilter[]{new EditMoneyInputFilter()};
    /**
     * java.util.Timer starts its background thread when it is constructed, so one exists from
     * field initialisation on.
     */
    Timer timer = new Timer();
    int sendCount = 0;
    Handler handler = new CountdownHandler(this);

    /**
     * True when the account has a mobile number; set in onCreate and read by syncChatState to
     * choose the layout.
     */
    boolean bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initLifecycleHelper looks up its views, or every lookup
        // returns null.
        setContentView(R.layout.activity_withdraw);
        initLifecycleHelper();

        // TextUtils.isEmpty treats both null and "" as empty, so an absent number means unbound.
        if (TextUtils.isEmpty(Account.getInstance().getMobile()) || Account.getInstance().getMobile().equals("")) {
            bound = false;
        } else {
            bound = true;
        }
        // Runs after the views are found and bound is set, because it reads both.
        syncChatState();
    }

    private void initLifecycleHelper() {
        backButton = (ImageView) findViewById(R.id.backBtn);
        tipText = (TextView) findViewById(R.id.tv_tishi);
        boundLayout = (RelativeLayout) findViewById(R.id.tixian_root1);
        unboundLayout = (RelativeLayout) findViewById(R.id.tixian_root2);
        alipayInput = (EditText) findViewById(R.id.et_zhifubao);
        usernameInput = ((EditText) findViewById(R.id.et_username));
        moneyInput = (EditText) findViewById(R.id.et_withdraw_money);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        phoneCodeInput = (EditText) findViewById(R.id.bind_phone_code);
        getCodeButton = (TextView) findViewById(R.id.get_bind_code);
        nextButton = (TextView) findViewById(R.id.phone_bind_next_btn);

        moneyInput.setFilters(moneyFilters);
        // The hint shows the Account balance as it was read at creation time.
        moneyInput.setHint("本次最多可提现:" + Account.getInstance().getMoney());
        getCodeButton.setBackgroundResource(R.drawable.bg_stroke_rectangle);
        getCodeButton.setTextColor(getResources().getColor(R.color.btn_default_color_normal));

        backButton.setOnClickListener(new WithdrawCloseListener(this));
        getCodeButton.setOnClickListener(new WithdrawSubmitListener(this));
        nextButton.setOnClickListener(new WithdrawSubmitListener2(this));
    }

    /**
     * Shows the bound layout with the stored number when bound, and only the unbound layout
     * otherwise, so exactly one of the two is visible afterward.
     */
    final void syncChatState() {
        if (bound) {
            boundLayout.setVisibility(View.VISIBLE);
            unboundLayout.setVisibility(View.GONE);
            phoneText.setText(Account.getInstance().getMobile());
        } else {
            boundLayout.setVisibility(View.GONE);
            unboundLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to send a code to the account's stored mobile number, not to any typed
     * number; SendCodeCallback2 handles the reply.
     */
    final void checkKeyboardHeight() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", Account.getInstance().getMobile());

        HttpClient.postAsync("http://api.app.example/app/user/sendMobileMsg", HttpClient.getRequestParams(params), new SendCodeCallback2(this));
    }

    /**
     * Sends the stored mobile number together with the code typed in phoneCodeInput for checking
     * on the server; the reply goes to VerifyCodeCallback.
     */
    final void createLoadingDialog() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", Account.getInstance().getMobile());
        params.put("code", phoneCodeInput.getText().toString());

        HttpClient.postAsync("http://api.app.example/app/user/checkMobileCode", HttpClient.getRequestParams(params), new VerifyCodeCallback(this));
    }

    /**
     * Posts the withdraw with the typed account, name and money as raw text and type fixed at "1";
     * this method does no checking of its own.
     */
    final void submitWithdraw() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("account", alipayInput.getText().toString());
        params.put("verifyName", usernameInput.getText().toString());
        params.put("type", "1");
        params.put("money", moneyInput.getText().toString());

        HttpClient.postAsync("http://api.app.example/app/withdraw/balanceWithdraw", HttpClient.getRequestParams(params), new WithdrawCallback2(this));
    }

    /**
     * Shows the loading dialog before posting the balance request; BalanceRefreshCallback2
     * receives the reply.
     */
    final void loadBalance() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        RequestParams rp = HttpClient.getRequestParams(params);

        showLoadingDialog();
        HttpClient.postAsync("http://api.app.example/app/User/GetUserMoney", rp, new BalanceRefreshCallback2(this));
    }


}
