/*
 * Lets a user set up combo service options (text and call combos with up to three prices) and pay
 * for them. `ComboSettingPresenter` loads the saved settings and drives the screen through the
 * `ComboSettingView` callbacks implemented here, several of which act differently from their
 * names. Pressing Next asks the presenter to save. `initLifecycleHelper` opens the payment screen
 * using the presenter's name and cost, and a successful payment closes this screen.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.activity.PaywayActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.mine.activity.presenter.ComboSettingPresenter;
import com.app.pinealgland.mine.activity.view.ComboSettingView;
import com.app.pinealgland.utils.PicassoLoader;
import com.app.pinealgland.widget.HeadView;
import com.umeng.analytics.MobclickAgent;

public class ComboActivity extends BaseActivity implements View.OnClickListener, ComboSettingView {

    private static final int REQUEST_PAY = 2;
    ComboSettingPresenter presenter;
    LinearLayout setPriceLayout;
    private EditText price1Input;
    private EditText price2Input;
    private EditText price3Input;
    private CheckBox textComboCheck;
    private CheckBox callComboCheck;
    private HeadView headView;
    private TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo);
        // The dialog covers the initial load; the presenter dismisses it through `hideLoading`.
        showLoadingDialog();
        initViews();
        // Listeners attach to views found in `initViews`, so that call has to come first.
        initListeners();

        // The presenter is created after the views because its callbacks write straight into the
        // view fields.
        presenter = new ComboSettingPresenter(this);
        presenter.loadCombo(Account.getInstance().getUid());
    }

    private void initViews() {

        headView = (HeadView) findViewById(R.id.header);

        setPriceLayout = (LinearLayout) findViewById(R.id.layout_set_price);

        nextButton = (TextView) findViewById(R.id.btn_next);

        textComboCheck = (CheckBox) findViewById(R.id.cb_text_combo);
        callComboCheck = (CheckBox) findViewById(R.id.cb_call_combo);

        price1Input = (EditText) findViewById(R.id.ed_price1);
        price2Input = (EditText) findViewById(R.id.ed_price2);
        price3Input = (EditText) findViewById(R.id.ed_price3);

        nextButton.setOnClickListener(this);
        headView.setTvtitle("套餐服务", null);

    }

    private void initListeners() {
        headView.setBtnback(new ComboFinishListener(this));
        // The header's right icon gets its listener here; `showMessageRes` later replaces the icon
        // and passes a null listener.
        headView.setImgright(R.drawable.guranteen_payback_btn, new ComboRefundListener(this));
        findViewById(R.id.tv_law).setOnClickListener(new ComboTermsListener(this));
        textComboCheck.setOnCheckedChangeListener(new ComboVisibilityListener(this));
        callComboCheck.setOnCheckedChangeListener(new ComboSwitchListener(this));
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

    /*
     * 支付套餐
     */
    @Override
    public void initLifecycleHelper() {

        Intent intent = new Intent();
        intent.setClass(ComboActivity.this, PaywayActivity.class);
        intent.putExtra("type", "4");
        intent.putExtra("name", presenter.getComboName()); // 传输商品名字
        intent.putExtra("needmoney", Float.parseFloat(presenter.getCost()));
        intent.putExtra("fuWuId", "30000");
        intent.putExtra("danjia", presenter.getCost());
        intent.putExtra("isCall", presenter.getIsCall());
        intent.putExtra("isText", presenter.getIsText());
        intent.putExtra("guranteenType", "6");
        intent.putExtra("guranteenName", "套餐设置"); // 服务保障名字
        // The result comes back through `onActivityResult` under `REQUEST_PAY`.
        startActivityForResult(intent, REQUEST_PAY);

    }

    @Override
    public void syncChatState() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment closes the screen; a cancelled payment leaves the form open so
        // the user can try again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PAY) {
            finish();

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Saving is left to the presenter, which can read the form through the checkbox
                // and price getters below.
                presenter.saveCombo();
                break;
            default:
                break;
        }
    }


    @Override
    public void checkKeyboardHeight() {
        final ImageView topImageView = (ImageView) findViewById(R.id.img_top);

        PicassoLoader.loadUrl("http://cache-img1.mobile-app.example/images/home_topic/packageBanner2.png",
                topImageView);
        topImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void createLoadingDialog() {
        setPriceLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearPrices() {
        setPriceLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        cancelLoadingDialog();
    }

    @Override
    public void setButtonText(String text) {
        nextButton.setText(text);
    }

    @Override
    public void showDialog(String string) {
        headView.setTvtitle(string, null);
    }

    @Override
    public void showMessageRes(int res) {
        headView.setImgright(res, null);
    }

    @Override
    public void refreshView() {
        findViewById(R.id.layout_law).setVisibility(View.GONE);
    }

    @Override
    public boolean isCallChecked() {
        return callComboCheck.isChecked();
    }

    @Override
    public void setCallChecked(boolean val) {
        callComboCheck.setChecked(val);
    }

    @Override
    public boolean isTextChecked() {
        return textComboCheck.isChecked();
    }

    @Override
    public void setTextChecked(boolean val) {
        textComboCheck.setChecked(val);
    }

    @Override
    public String getTextPrice1() {
        return price1Input.getText().toString();
    }

    @Override
    public void setTextPrice1(String str) {
        price1Input.setText(str);
    }

    @Override
    public String getTextPrice2() {
        return price2Input.getText().toString();
    }

    @Override
    public void setTextPrice2(String str) {
        price2Input.setText(str);
    }

    @Override
    public String getTextPrice3() {
        return price3Input.getText().toString();
    }

    @Override
    public void setTextPrice3(String str) {
        price3Input.setText(str);
    }

    @Override
    public void setLoading(boolean val) {
        nextButton.setEnabled(val);
    }

    @Override
    public void showToast6(String msg) {
        showToast(msg, false);
    }
}
