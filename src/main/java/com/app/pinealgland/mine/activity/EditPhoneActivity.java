/*
 * Reads the bound account from the "phone" extra, labels it as an email or a phone by the "@"
 * test, and shows it masked. The unbind button opens BindPhoneActivity in check mode for that
 * account and closes this screen.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 已绑定的手机号或邮箱（"phone"），可解除绑定：先到 BindPhoneActivity 验证该账号，验证通过即解绑。
 */
public class EditPhoneActivity extends BaseActivity implements View.OnClickListener {

    private String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone);
        // The account may be null; then the label reads as a phone and mask shows an empty string.
        account = getIntent().getStringExtra("phone");

        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.edit_phone_unbind).setOnClickListener(this);
        ((TextView) findViewById(R.id.edit_phone_label)).setText(isEmail() ? "已绑定邮箱" : "已绑定手机");
        ((TextView) findViewById(R.id.edit_phone_account)).setText(mask(account));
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

    private boolean isEmail() {
        return account != null && account.contains("@");
    }

    /**
     * 13812345678 -> 138****5678; other values are shown as they are.
     */
    private String mask(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // isEmail tests the account field, not s. That matches because mask is only ever called
        // with account.
        if (!isEmail() && s.length() == 11) {
            return s.substring(0, 3) + "****" + s.substring(7);
        }
        return s;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.edit_phone_unbind:
                Intent intent = new Intent(this, BindPhoneActivity.class);
                // bindMode is 1 for an email and 0 for a phone. The account is passed under
                // "phone" in both cases.
                intent.putExtra("bindMode", isEmail() ? 1 : 0);
                intent.putExtra("isCheck", true);
                intent.putExtra("phone", account);
                startActivity(intent);
                // Finishing here means that going back from the verification screen does not
                // return to this one.
                finish();
                break;
        }
    }
}
