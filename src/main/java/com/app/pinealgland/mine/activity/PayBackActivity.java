/*
 * Collects a contact and a reason and submits a refund application. onCreate reads type, orderId,
 * title and isTaste from the Intent, then binds the form in syncChatState and the header in
 * initLifecycleHelper. The commit button is labelled with the passed title. Once both fields pass
 * the length checks in onClick, checkKeyboardHeight posts the application with RefundCallback.
 * createLoadingDialog posts a separate request that carries only the order id and is handled by
 * RefundRedirectCallback.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PayBackActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Sent as the type parameter. The value "1" also adds orderId to the application.
     */
    String type;
    String isTaste;
    String orderId;
    private String title;


    EditText contactInput, reasonInput;
    Button commitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_back);
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        title = getIntent().getStringExtra("title");
        isTaste = getIntent().getStringExtra("isTaste");


        // Binds the form fields and the commit button. It runs after title is read because the
        // button text comes from it.
        syncChatState();

        initLifecycleHelper();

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

    private void initLifecycleHelper() {
        RelativeLayout baseHeader = (RelativeLayout) findViewById(R.id.app_header);
        baseHeader.findViewById(R.id.btn_back).setOnClickListener(new PayBackCloseClickListener(this));
        TextView titleView = (TextView) baseHeader.findViewById(R.id.tv_title);
        // One specific title is swapped for a shorter header text. Any other title, including
        // null, is shown as passed.
        if ("申请退保证金".equals(title)) {

            titleView.setText("退保证金");
        } else {
            titleView.setText(title);
        }
        ImageView imgView = (ImageView) baseHeader.findViewById(R.id.img_right);
        imgView.setVisibility(View.VISIBLE);
        imgView.setOnClickListener(new PayBackChatClickListener(this));

    }

    private void syncChatState() {
        contactInput = (EditText) findViewById(R.id.ed_contect);
        reasonInput = (EditText) findViewById(R.id.ed_reason);
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setText(title);
        commitButton.setOnClickListener(this);

        // Each field gets its own PayBackTextWatcher instance, both bound to this activity.
        contactInput.addTextChangedListener(new PayBackTextWatcher(this));
        reasonInput.addTextChangedListener(new PayBackTextWatcher(this));

    }

    private void checkKeyboardHeight() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(Account.getInstance().getUid()));

        // type must be non-null here. "1" is the only value for which orderId is included.
        if (type.equals("1")) {
            params.put("orderId", orderId);
        }
        params.put("contact", contactInput.getText().toString());
        params.put("reason", reasonInput.getText().toString());
        params.put("type", type);

        HttpClient.postAsync("http://www.service.example/app/newOrder/applyRefun", HttpClient.getRequestParams(params), new RefundCallback(this));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Contact needs at least 3 characters and the reason at least 1. For example, a
                // 2-character contact shows the first toast and sends nothing.
                if (contactInput.getText().length() < 3) {
                    showToast("请输入有效的联系方式", false);
                } else if (reasonInput.getText().length() < 1) {
                    showToast("退款原因必须大于五个字", false);
                } else {
                    checkKeyboardHeight();
                }
                break;

            default:
                break;
        }
    }

    final void createLoadingDialog() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        // Only orderId is sent, and RefundRedirectCallback receives the response.
        HttpClient.postAsync("http://www.service.example/app/newOrder/tasteRefun", HttpClient.getRequestParams(params), new RefundRedirectCallback(this));


    }

}
