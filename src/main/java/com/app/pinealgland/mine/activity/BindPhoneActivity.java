/*
 * Runs one screen for binding or checking a phone number or email address on the current account,
 * using a form that can switch between the two. onCreate reads the bindMode and isCheck extras,
 * finds the views, attaches the listeners and sets up the matching form. The methods that talk to
 * the server each build form parameters from the two inputs, pick an endpoint by bindMode at call
 * time, and post asynchronously, handing the reply to a callback built with this activity.
 * onBindSuccess writes the new value into the Account singleton, announces it both as a broadcast
 * and on EventBus, and then swaps this screen for EditPhoneActivity.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {
    private static final int REQUEST_CODE = 102;
    TimerTask countdownTask;
    TextView codeButton;
    TextView voiceCodeButton;
    TextView nextButton;
    EditText accountInput;
    boolean isCheckMode;
    private EditText codeInput;
    private TextView bindChangeButton;
    private TextView hintLabel;
    private TextView titleView;
    private RelativeLayout modeLayout;
    /**
     * Bind mode: 0 -> phone mode, 1 -> email mode
     */
    int bindMode = 0;
    boolean isCounting;
    /**
     * The server methods branch only on these two values of bindMode.
     */
    private static final int MODE_PHONE = 0;
    private static final int MODE_EMAIL = 1;

    Timer timer = new Timer();
    int countdown = 0;
    Handler handler = new BindPhoneHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Falls back to the phone form when the launching Intent carries no bindMode extra.
        bindMode = getIntent().getIntExtra("bindMode", MODE_PHONE);
        // This has to run before the isCheck block below, because that block uses view fields that
        // are only assigned here.
        syncChatState();

        // getExtras() is null when the Intent has no extras, so that is checked first. In check
        // mode the account comes from the "phone" extra and the field is locked. The switch button
        // is hidden, so the mode cannot change afterwards.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isCheck")) {
            accountInput.setText(getIntent().getExtras().getString("phone"));
            titleView.setText("账号验证");
            bindChangeButton.setVisibility(View.GONE);
            accountInput.setEnabled(false);
        }
        // If bindMode is neither 0 nor 1, neither setup runs and the layout keeps its defaults.
        if (bindMode == MODE_EMAIL) {
            showEmailMode();
        } else if (bindMode == MODE_PHONE) {
            createLoadingDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session is started here and paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Besides looking up the views, this leaves the next button disabled; nothing in this class
     * ever enables it again.
     */
    private void syncChatState() {
        voiceCodeButton = (TextView) findViewById(R.id.voice_code1);
        codeInput = (EditText) findViewById(R.id.bind_phone_code);
        accountInput = (EditText) findViewById(R.id.bind_phone_num);
        codeButton = (TextView) findViewById(R.id.get_bind_code);
        nextButton = (TextView) findViewById(R.id.phone_bind_next_btn);
        bindChangeButton = (TextView) findViewById(R.id.bind_change);
        hintLabel = (TextView) findViewById(R.id.consultant_phone);
        modeLayout = (RelativeLayout) findViewById(R.id.no11);
        titleView = (TextView) findViewById(R.id.textTitle);
        nextButton.setEnabled(false);
        bindChangeButton.setOnClickListener(new BindPhoneClickListener2(this));


        voiceCodeButton.setOnClickListener(new ResendCodeClickListener(this));
        codeButton.setOnClickListener(new GetCodeClickListener(this));
        ((ImageView) findViewById(R.id.backBtn)).setOnClickListener(new CancelClickListener2(this));
        codeInput.addTextChangedListener(new PhoneTextWatcher(this));
        accountInput.addTextChangedListener(new BindPhoneTextWatcher(this));
        nextButton.setOnClickListener(new BindPhoneClickListener(this));
    }

    /**
     * Switches between the phone and email forms. Both inputs are cleared first, so a phone number
     * never carries over into the email field. bindMode changes after the form does, and every
     * server call reads it when it runs.
     */
    final void checkKeyboardHeight() {
        accountInput.setText("");
        codeInput.setText("");
        if (bindMode == MODE_PHONE) {
            showEmailMode();
            bindMode = MODE_EMAIL;
        } else if (bindMode == MODE_EMAIL) {
            createLoadingDialog();
            bindMode = MODE_PHONE;
        }
    }

    /**
     * Sets up the phone form: phone keypad input, the layout row shown, and the switch button
     * offering the email form.
     */
    private void createLoadingDialog() {
        hintLabel.setText("手机：");
        accountInput.setHint("请输入您的手机号");
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        modeLayout.setVisibility(View.VISIBLE);
        bindChangeButton.setText("使用邮箱绑定");
    }


    /**
     * The text type combined with the email variation gives a keyboard suited to addresses. The
     * row that the phone form shows is hidden here.
     */
    private void showEmailMode() {
        hintLabel.setText("邮箱：");
        accountInput.setHint("请输入您的邮箱号");
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        modeLayout.setVisibility(View.GONE);
        bindChangeButton.setText("使用手机绑定");
    }


    /**
     * In phone mode only the number is sent; in email mode the account uid is sent as well.
     */
    final void sendCode() {
        Map<String, String> params = new HashMap<>();
        String url = null;
        if (bindMode == MODE_PHONE) {
            params.put("mobile", accountInput.getText().toString());
            url = "https://www.mobile-app.example/app/user/sendMobileMsg";
        } else if (bindMode == MODE_EMAIL) {
            params.put("uid", Account.getInstance().getUid());
            params.put("email", accountInput.getText().toString());
            url = "https://www.mobile-app.example/app/newUser/sendMail";
        }

        // The call returns at once, and SendCodeCallback receives the server's reply.
        HttpClient.postAsync(
                url,
                HttpClient.getRequestParams(params),
                new SendCodeCallback(this)
        );

    }

    /**
     * Email checks go to the same endpoint as the email branches of bindAccount and
     * initLifecycleHelper. The three are told apart only by status: "2" here, "1" in bindAccount
     * and "4" in initLifecycleHelper.
     */
    final void verifyCode() {
        Map<String, String> params = new HashMap<>();
        String url = null;
        if (bindMode == MODE_PHONE) {
            params.put("mobile", accountInput.getText().toString());
            params.put("code", codeInput.getText().toString());
            url = "https://www.mobile-app.example/app/user/checkMobileCode";
        } else if (bindMode == MODE_EMAIL) {
            params.put("uid", Account.getInstance().getUid());
            params.put("email", accountInput.getText().toString());
            params.put("code", codeInput.getText().toString());
            params.put("status", "2");
            // The token sent is the device's Android ID.
            params.put("token", DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext()));
            url = "https://www.mobile-app.example/app/newUser/checkMail";
        }

        HttpClient.postAsync(
                url,
                HttpClient.getRequestParams(params),
                new BindPhoneVerifyCallback(this)
        );

    }

    /**
     * Phone binding goes to its own endpoint with uid, number, code and token, while email binding
     * reuses the check endpoint with status "1".
     */
    final void bindAccount() {
        Map<String, String> params = new HashMap<>();
        String url = null;
        if (bindMode == MODE_PHONE) {
            params.put("uid", Account.getInstance().getUid());
            params.put("mobile", accountInput.getText().toString());
            params.put("code", codeInput.getText().toString());
            params.put("token", DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext()));
            url = "https://www.mobile-app.example/app/user/editMobile";
        } else if (bindMode == MODE_EMAIL) {
            params.put("uid", Account.getInstance().getUid());
            params.put("email", accountInput.getText().toString());
            params.put("code", codeInput.getText().toString());
            params.put("status", "1");
            params.put("token", DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext()));
            url = "https://www.mobile-app.example/app/newUser/checkMail";

            // only the keys are logged, the code and token stay out of the log
            AppLogger.error(params.keySet().toString() + "map");
        }

        // BindPhoneReloadCallback receives the reply; the account is not updated in this method.
        HttpClient.postAsync(
                url,
                HttpClient.getRequestParams(params),
                new BindPhoneReloadCallback(this)
        );
    }

    /**
     * The entered value is read from the input, so the input must still hold what was bound when
     * this runs.
     */
    final void onBindSuccess() {
        showToast("绑定成功", false);
        Intent intent = new Intent(BindPhoneActivity.this, EditPhoneActivity.class);
        String str = accountInput.getText().toString();
        intent.putExtra("phone", str);
        if (bindMode == MODE_EMAIL) {
            Account.getInstance().setEmail(str);
        }

        Account.getInstance().setMobile(str);
        // The change is announced twice, as a system broadcast with the action "bindPhone" and as
        // the same string on EventBus, so both kinds of listener hear about it.
        sendBroadcast(new Intent("bindPhone"));
        EventBus.getDefault().post("bindPhone");
        // finish() only marks this activity to close, so startActivity still works afterwards and
        // the new screen takes this one's place in the back stack.
        finish();
        startActivity(intent);
    }

    /**
     * Sends the number whatever bindMode is, so it is only useful from the phone form.
     */
    final void sendVoiceCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", accountInput.getText().toString());
        HttpClient.postAsync(
                "https://www.mobile-app.example/app/user/SendMobileVoiceMsg",
                HttpClient.getRequestParams(params),
                new VoiceVerifyCallback(this)
        );
    }

    public void initLifecycleHelper() {
        Map<String, String> params = new HashMap<>();
        String url = null;
        if (bindMode == MODE_PHONE) {
            params.put("mobile", getIntent().getStringExtra("phone"));
            params.put("code", codeInput.getText().toString());
            params.put("uid", Account.getInstance().getUid());
            url = "https://www.mobile-app.example/app/user/delMobile";
        } else if (bindMode == MODE_EMAIL) {
            params.put("uid", Account.getInstance().getUid());
            params.put("email", accountInput.getText().toString().substring(4));
            params.put("code", codeInput.getText().toString());
            params.put("status", "4");
            params.put("token", DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext()));
            url = "https://www.mobile-app.example/app/newUser/checkMail";
        }
        HttpClient.postAsync(
                url,
                HttpClient.getRequestParams(params),
                new UnbindPhoneCallback(this)
        );
    }
}
