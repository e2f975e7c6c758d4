/*
 * A form that verifies a phone number or email address with a code before an application
 * continues. The user enters an address, requests an SMS, email or voice code, types the code,
 * ticks the agreement and taps next. submitCheck posts the pair to the matching server check, and
 * the response handlers, which hold this activity, can continue through submitApply or
 * openUpgradeVip. When either child screen returns RESULT_OK, the form broadcasts "checking" and
 * closes. bindMode decides the fields and endpoint for every request.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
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

/**
 * 申请加入听众版
 */
public class ApplyConsultantActivity extends BaseActivity implements View.OnClickListener {
    EditText checkCodeInput;
    EditText phoneOrEmailInput;

    TextView nextButton;
    TextView titleText;
    TextView getPwdButton;
    TextView listenerLawLink;
    TextView voiceCodeButton;
    TextView mailButton;
    TextView bindTypeLabel;
    /**
     * 提示
     */
    TextView hintView;
    TextView emailHint;
    RelativeLayout phoneLayout;

    /**
     * Gates both code-request buttons. It starts false, so until it becomes true an SMS tap is
     * ignored and a voice tap only shows a toast.
     */
    boolean canSendCode;

    /**
     * 行为标识
     */
    int actionState;
    int counter = 0;
    boolean enabledFlag = true;

    Timer timer = new Timer();
    TimerTask refreshTask;
    //手机绑定代表2
    public static final int BIND_MODE_BY_PHONE = 2;
    //用电子邮箱绑定代表1
    public static final int BIND_MODE_BY_EMAIL = 1;
    /**
     * Starts in phone mode. The mail button switches between the two constants, and every request
     * reads this to choose its fields and URL.
     */
    private int bindMode = BIND_MODE_BY_PHONE;

    /**
     * Request code for the upgrade screen. An OK result from it closes this form without setting a
     * result of its own.
     */
    public static final int ACTION_UPDATE_FINISH = 102;
    /**
     * Default action and the request code for the detail screen. An OK result from it is passed
     * back to this form's caller as RESULT_OK.
     */
    public static final int ACTION_FINISH_CODE = 101;

    boolean pendingFlag;
    /**
     * Runs the delayed task that the voice-code button posts.
     */
    Handler handler = new ApplyConsultantCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_consultant);

        hintView = (TextView) findViewById(R.id.tv_hint);
        mailButton = (TextView) findViewById(R.id.consultant_mail_btn);
        bindTypeLabel = (TextView) findViewById(R.id.consultant_phone);
        nextButton = (TextView) findViewById(R.id.consultant_next_btn);
        titleText = (TextView) findViewById(R.id.textView1);
        listenerLawLink = (TextView) findViewById(R.id.listener_law);
        voiceCodeButton = (TextView) findViewById(R.id.voice_code);
        getPwdButton = (TextView) findViewById(R.id.consultant_get_pwd);
        phoneOrEmailInput = (EditText) findViewById(R.id.apply_consultant_phone);
        checkCodeInput = (EditText) findViewById(R.id.apply_consultant_check);
        emailHint = (TextView) findViewById(R.id.hint_email);
        phoneLayout = (RelativeLayout) findViewById(R.id.no11);

        // Must run before checkKeyboardHeight, which reads actionState to choose the title.
        syncChatState();
        checkKeyboardHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of a child screen, leaves the form open for
        // another attempt.
        if (resultCode == RESULT_OK) {
            if (requestCode == ACTION_FINISH_CODE) {
                // Only the detail flow reports success upward. The upgrade flow closes this form
                // with the default result.
                setResult(RESULT_OK);
            }
            initLifecycleHelper();

        }
    }

    private void initLifecycleHelper() {
        sendBroadcast(new Intent("checking"));
        finish();
    }

    private void syncChatState() {
        actionState = getIntent().getIntExtra("ACT_STATE", ACTION_FINISH_CODE);
    }

    /**
     * 初始化按钮等事件的监听器
     */
    private void checkKeyboardHeight() {
        CheckBox termCheck = (CheckBox) findViewById(R.id.set_consultant_law_icon);
        listenerLawLink.setOnClickListener(this);
        voiceCodeButton.setOnClickListener(this);
        getPwdButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Submission starts disabled, so next cannot be tapped when the form first shows.
        nextButton.setEnabled(false);
        mailButton.setOnClickListener(this);
        ImageView backButton = (ImageView) findViewById(R.id.my_consultant_back);
        backButton.setOnClickListener(this);

        // The hint appears only when the caller asks for it. ApplyListenerWebActivity does not, so
        // it stays hidden there.
        if (getIntent().getBooleanExtra("show_hint", false)) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }

        switch (actionState) {
            case ACTION_FINISH_CODE:
                titleText.setText("申请慧员");
                break;
            case ACTION_UPDATE_FINISH:
                titleText.setText("升级慧员");
                break;
        }

        // The agreement checkbox listener and the two text watchers below each hold this activity
        // so they can update its fields and buttons.
        termCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
        createLoadingDialog();

    }

    private void createLoadingDialog() {
        phoneOrEmailInput.addTextChangedListener(new ApplyConsultantTextWatcher(this));
        checkCodeInput.addTextChangedListener(new ApplyInputWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_consultant_back:
                finish();
                break;
            case R.id.consultant_get_pwd:
                if (canSendCode) {
                    // The button is disabled before the request so a double tap cannot send two
                    // codes.
                    getPwdButton.setEnabled(false);
                    requestSmsCode();
                }
                break;
            case R.id.voice_code:
                if (canSendCode) {

                    voiceCodeButton.setEnabled(false);
                    requestVoiceCode();
                    showToast("请求已发送，请耐心等待..", false);
                    voiceCodeButton.setTextColor(getResources().getColor(R.color.gray_pressed));
                    // Posts ApplyConsultantPostTask to the handler 60000 ms (one minute) later.
                    // Until then the voice button stays disabled and grey.
                    handler.postDelayed(new ApplyConsultantPostTask(this), 60000);
                } else {
                    showToast("手机号码不能为空", false);
                }
                break;
            case R.id.listener_law:
                Intent intent = new Intent(this, ConsultantLawActivity.class);
                intent.putExtra("head", "慧员协议");
                intent.putExtra("title", "示例平台慧员协议(试行)");
                intent.putExtra("fileName", "consultant_law.txt");
                startActivity(intent);
                break;
            case R.id.consultant_next_btn:
                showLoadingDialog();
                submitCheck();

                break;
            case R.id.consultant_mail_btn:
                // Clears both fields so text typed in one mode is not submitted in the other.
                phoneOrEmailInput.setText("");
                checkCodeInput.setText("");
                if (bindMode == BIND_MODE_BY_PHONE) {
                    bindTypeLabel.setText("邮箱：");
                    phoneOrEmailInput.setHint("请输入邮箱号");
                    phoneOrEmailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    // The phone-only row is hidden in email mode and shown again when switching
                    // back.
                    phoneLayout.setVisibility(View.GONE);
                    emailHint.setVisibility(View.VISIBLE);
                    mailButton.setText("使用手机申请");
                    bindMode = BIND_MODE_BY_EMAIL;
                } else if (bindMode == BIND_MODE_BY_EMAIL) {
                    bindTypeLabel.setText("手机：");
                    phoneOrEmailInput.setHint("请输入手机号");
                    phoneOrEmailInput.setInputType(InputType.TYPE_CLASS_PHONE);
                    phoneLayout.setVisibility(View.VISIBLE);
                    emailHint.setVisibility(View.GONE);
                    mailButton.setText("使用邮箱申请");
                    bindMode = BIND_MODE_BY_PHONE;
                }
                break;
        }
    }

    private void submitCheck() {
        String url = null;
        Map<String, String> params = new HashMap<>();

        // Phone mode sends mobile, code and type "1" to the mobile check. Email mode sends uid,
        // email, code, status "0" and the device's Android ID as token to the mail check.
        if (bindMode == BIND_MODE_BY_PHONE) {
            params.put("mobile", phoneOrEmailInput.getText().toString());
            params.put("code", checkCodeInput.getText().toString());
            params.put("type", "1");
            url = "http://www.app-host.example/app/user/checkMobileCode";
        } else if (bindMode == BIND_MODE_BY_EMAIL) {
            params.put("uid", Account.getInstance().getUid());
            params.put("email", phoneOrEmailInput.getText().toString());
            params.put("code", checkCodeInput.getText().toString());
            params.put("status", "0");
            params.put("token", DeviceUtils.getAndroidId(AppApplication.getApp().getApplicationContext()));
            url = "http://www.app-host.example/app/newUser/checkMail";
        }
        // ApplyConsultantVerifyHandler receives the server's answer. The loading dialog opened in
        // onClick is shown before this request starts.
        HttpClient.postAsync(url, HttpClient.getRequestParams(params), new ApplyConsultantVerifyHandler(this));

    }
     /**
      * Not called within this class. It opens the upgrade screen under ACTION_UPDATE_FINISH, so an
      * OK result closes this form through onActivityResult.
      */
     final void openUpgradeVip() {
        Intent upgrade = new Intent(this, UpgradeVIPListenerActivity.class);
        startActivityForResult(upgrade, ACTION_UPDATE_FINISH);
    }
    /**
     * Not called within this class. It broadcasts "regiest_huiyuan", then hands the name, the
     * phone or email (keyed by bindMode), the code and the incoming "huiyuan" extra to
     * ConsultantDetailActivity under ACTION_FINISH_CODE.
     */
    final void submitApply() {
        Account.getInstance().setMobile(phoneOrEmailInput.getText().toString());
        sendBroadcast(new Intent("regiest_huiyuan"));
        Bundle accountBundle = new Bundle();
        accountBundle.putString("name", Account.getInstance().getUsername());
        if (bindMode == BIND_MODE_BY_PHONE) {
            accountBundle.putString("phone", phoneOrEmailInput.getText().toString());
        } else if (bindMode == BIND_MODE_BY_EMAIL) {
            accountBundle.putString("email", phoneOrEmailInput.getText().toString());
        }
        accountBundle.putString("code", checkCodeInput.getText().toString());
        accountBundle.putString("huiyuan", getIntent().getStringExtra("huiyuan"));
        Intent intent = new Intent(this, ConsultantDetailActivity.class);
        intent.putExtras(accountBundle);
        startActivityForResult(intent, ACTION_FINISH_CODE);
    }

    private void requestVoiceCode() {
        Map<String, String> params = new HashMap<>();
        // Sends only the mobile field. The reply goes to ApplyConsultantCallback.
        params.put("mobile", phoneOrEmailInput.getText().toString());
        HttpClient.postAsync("http://www.app-host.example/app/user/SendMobileVoiceMsg", HttpClient.getRequestParams(params), new ApplyConsultantCallback(this));
    }

    private void requestSmsCode() {
        String url = null;
        Map<String, String> params = new HashMap<>();
        // Phone mode asks for an SMS code. Email mode sends the uid and address to the mail
        // endpoint. Both replies go to ApplyConsultantCallback2.
        if (bindMode == BIND_MODE_BY_PHONE) {
            params.put("mobile", phoneOrEmailInput.getText().toString());
            url = "http://www.app-host.example/app/user/sendMobileMsg";
        } else if (bindMode == BIND_MODE_BY_EMAIL) {
            params.put("uid", Account.getInstance().getUid());
            params.put("email", phoneOrEmailInput.getText().toString());
            url = "http://www.app-host.example/app/newUser/sendMail";
        }
        HttpClient.postAsync(url, HttpClient.getRequestParams(params), new ApplyConsultantCallback2(this));
    }
}
