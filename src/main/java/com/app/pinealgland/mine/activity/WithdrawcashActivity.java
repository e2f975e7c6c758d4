/*
 * Runs the gift-to-cash application screen. The user sets counts for three gift kinds, each count
 * is priced into a per-gift label and a running total, and a valid application is posted with the
 * chosen withdraw way. onCreate finds and wires the views, then requests the user's gift info
 * through WithdrawInfoCallback. onClick handles the plus and minus buttons, the submit button, the
 * record link and the way picker; the picker's answer comes back through onActivityResult and sets
 * withdrawType. On submit, the code reads the three inputs, their string maxima and totalText as
 * they stand when the button is pressed.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.AccountInfoEntity;
import com.app.pinealgland.http.HttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for every control wired with this; the back button alone uses a separate
 * listener.
 */
public class WithdrawcashActivity extends BaseActivity implements View.OnClickListener {


    //申请提现
    TextView typeText, cardNumText, totalText;
    TextView gift1TotalText, gift2TotalText, gift3TotalText;
    EditText gift1Input, gift2Input, gift3Input;
    /**
     * Upper limits for the three counts, held as strings and parsed for every comparison; this
     * class never assigns them, so they must be set before any plus or submit tap.
     */
    String gift1Max, gift2Max, gift3Max;
    String totalLabel;
    String giftTypeOne, giftTypeTwo, giftTypeThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawcash);
        // Views are looked up and wired before the info request goes out.
        initLifecycleHelper();
        createLoadingDialog();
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

    public void initLifecycleHelper() {


        typeText =  (TextView) findViewById(R.id.apply_type);  //提现方式
        cardNumText = (TextView)findViewById(R.id.apply_num);
        ImageView typeImg = (ImageView) findViewById(R.id.type_img);
        RelativeLayout typeArea = (RelativeLayout) findViewById(R.id.apply_type_area);
        TextView applyRecord = ((TextView) findViewById(R.id.apply_tev));
        ImageButton back = (ImageButton) findViewById(R.id.btn_cencel) ;
        ImageButton gift1Add = (ImageButton) findViewById(R.id.gif1_btnjia);
        gift1Input = (EditText) findViewById(R.id.gif1);
        ImageButton gift1Sub = (ImageButton) findViewById(R.id.gif1_btnjian);
        gift1TotalText  = ((TextView) findViewById(R.id.songzi_teview));
        ImageButton gift2Add = (ImageButton) findViewById(R.id.gif2_btnjia) ;
        gift2Input  = (EditText) findViewById(R.id.gif2);
        ImageButton gift2Sub = (ImageButton) findViewById(R.id.gif2_btnjian) ;
        gift2TotalText   = ((TextView) findViewById(R.id.songhua_teview));
        ImageButton gift3Add = (ImageButton) findViewById(R.id.gif3_btnjia) ;
        gift3Input  = (EditText) findViewById(R.id.gif3);
        ImageButton gift3Sub = (ImageButton) findViewById(R.id.gif3_btnjian) ;
        gift3TotalText  = ((TextView) findViewById(R.id.huafei_teview));
        totalText = ((TextView) findViewById(R.id.total_teview));   //提现总金额

        // Starts at "0" and changes only when all three inputs hold text.
        totalText.setText("0");

        Button submitButton = (Button) findViewById(R.id.apply_btn) ;

        gift1Add.setOnClickListener(this);
        gift1Sub.setOnClickListener(this);
        gift2Add.setOnClickListener(this);
        gift2Sub.setOnClickListener(this);
        gift3Add.setOnClickListener(this);
        gift3Sub.setOnClickListener(this);
        typeArea.setOnClickListener(this);
        typeImg.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        applyRecord.setOnClickListener(this);
        back.setOnClickListener(new WithdrawcashBackListener(this));
        // Focus changes on each input go to a separate listener class, and the first input also
        // gets a touch listener.
        gift1Input.setOnTouchListener(new WithdrawcashTouchListener(this));
        gift1Input.setOnFocusChangeListener(new WithdrawAmountFocusListener(this));
        gift2Input.setOnFocusChangeListener(new WithdrawCountFocusListener(this));
        gift3Input.setOnFocusChangeListener(new WithdrawGiftFocusListener(this));
    }

    /**
     * Recomputes the total as gift1/10 + gift2 + gift3*8, using the same prices as the per-gift
     * labels. Example: counts 25, 3 and 2 give 2.5 + 3 + 16 = 21.5 as a double, and appending "0"
     * makes "21.50"; counts 10, 0 and 0 give "1.00". If any field is empty, the total keeps its
     * previous text.
     */
    public void syncChatState() {
        if (gift1Input.getText().length() != 0 && gift2Input.getText().length() != 0 && gift3Input.getText().length() != 0) {
            totalText.setText(Integer.valueOf(gift1Input.getText().toString()) / 10.0 + Integer.valueOf(gift2Input.getText().toString())
                    + Integer.valueOf(gift3Input.getText().toString()) * 8 + "0");


        }


    }

    /**
     * The default way, 1, is sent when the user never picks a way.
     */
    private int withdrawType = 1;

    @Override
    public void onClick(View v) {
        // Each count handler assumes its field holds digits; Integer.valueOf throws
        // NumberFormatException on any other text.
        switch (v.getId()) {
            case R.id.gif1_btnjian: //松子减
                if (gift1Input.getText().length() == 0) {
                    showToast("请输入松子个数", false);
                } else {

                    // Decrements only above zero; at zero or below, the field is reset to "0", so
                    // this button never leaves the count under zero.
                    if (Integer.valueOf(gift1Input.getText().toString()) > 0) {
                        gift1Input.setText("" + (Integer.valueOf(gift1Input.getText().toString()) - 1));

                        // Gift 1 is worth a tenth each: 7 gives 0.7 and then "0.70", and 15 gives
                        // "1.50".
                        gift1TotalText.setText(Integer.valueOf(gift1Input.getText().toString()) / 10.0 + "0");
                        syncChatState();
                    } else {
                        gift1Input.setText("0");
                        gift1TotalText.setText(Integer.valueOf(gift1Input.getText().toString()) / 10.0 + "0");
                        syncChatState();

                    }

                }

                break;
            case R.id.gif1_btnjia:  //松子加
                if (gift1Input.getText().length() == 0) {
                    showToast("请输入松子个数", false);
                } else {

                    // Increments only while the count is below gift1Max; at the limit a toast is
                    // shown instead. A typed count above the max is not clamped here, but submit
                    // rejects it.
                    if (Integer.valueOf(gift1Input.getText().toString()) < Integer.valueOf(gift1Max)) {
                        gift1Input.setText("" + (Integer.valueOf(gift1Input.getText().toString()) + 1));   //松子的个数
                        gift1TotalText.setText(Integer.valueOf(gift1Input.getText().toString()) / 10.0 + "0");
                        syncChatState();
                    } else {
                        showToast("呜呜没有更多松子了", false);

                    }

                }
                break;
            case R.id.gif2_btnjian:  //小花减.
                if (gift2Input.getText().length() == 0) {
                    showToast("请输入松花个数", false);
                } else {

                    // Same floor rule as gift 1.
                    if (Integer.valueOf(gift2Input.getText().toString()) > 0) {
                        gift2Input.setText("" + (Integer.valueOf(gift2Input.getText().toString()) - 1));

                        // Gift 2 is worth one each, so 3 shows as "3.00".
                        gift2TotalText.setText(Integer.valueOf(gift2Input.getText().toString()) + ".00");
                        syncChatState();
                    } else {
                        gift2Input.setText("0");
                        gift2TotalText.setText(Integer.valueOf(gift2Input.getText().toString()) + ".00");
                        syncChatState();

                    }

                }
                break;
            case R.id.gif2_btnjia:  //小花加
                if (gift2Input.getText().length() == 0) {
                    showToast("请输入松花个数", false);
                } else {

                    // Same limit rule as gift 1, checked against gift2Max.
                    if (Integer.valueOf(gift2Input.getText().toString()) < Integer.valueOf(gift2Max.toString())) {
                        gift2Input.setText("" + (Integer.valueOf(gift2Input.getText().toString()) + 1));

                        gift2TotalText.setText(Integer.valueOf(gift2Input.getText().toString()) + ".00");
                        syncChatState();

                    } else {
                        showToast("呜呜没有更多松花了", false);

                    }

                }

                break;

            case R.id.gif3_btnjian: //话费包.减
                if (gift3Input.getText().length() == 0) {
                    showToast("请输入通话礼包个数", false);
                } else {

                    // Same floor rule as gift 1.
                    if (Integer.valueOf(gift3Input.getText().toString()) > 0) {
                        gift3Input.setText("" + (Integer.valueOf(gift3Input.getText().toString()) - 1));

                        // Gift 3 is worth eight each, so 2 shows as "16.00".
                        gift3TotalText.setText(Integer.valueOf(gift3Input.getText().toString()) * 8 + ".00");
                        syncChatState();
                    } else {
                        gift3Input.setText("0");
                        gift3TotalText.setText(Integer.valueOf(gift3Input.getText().toString()) * 8 + ".00");
                        syncChatState();

                    }

                }
                break;

            case R.id.gif3_btnjia:  //话费包.加.
                if (gift3Input.getText().length() == 0) {
                    showToast("请输入通话礼包个数", false);
                } else {

                    if (Integer.valueOf(gift3Input.getText().toString()) < Integer.valueOf(gift3Max.toString())) {
                        gift3Input.setText("" + (Integer.valueOf(gift3Input.getText().toString()) + 1));

                        gift3TotalText.setText(Integer.valueOf(gift3Input.getText().toString()) * 8 + ".00");   //总价格
                        syncChatState();

                    } else {
                        showToast("呜呜没有更多话费了", false);

                    }

                }
                break;
            case R.id.apply_btn://立即申请
                // Rejects the application if any count is empty or above its maximum; a valid
                // application also needs account type "1", and other types get a toast instead.
                if (gift1Input.getText().length() == 0 || gift2Input.getText().length() == 0 || gift3Input.getText().length() == 0
                        || Integer.valueOf(gift1Input.getText().toString()) > Integer.valueOf(gift1Max.toString())

                        || Integer.valueOf(gift2Input.getText().toString()) > Integer.valueOf(gift2Max.toString())

                        || Integer.valueOf(gift3Input.getText().toString()) > Integer.valueOf(gift3Max.toString())) {
                    showToast("请输入正确的礼物个数再提交申请>.<", false);

                } else {
                    // The type is compared with equals on the returned string, so getType must not
                    // return null here.
                    if (Account.getInstance().getType().equals("1")) {
                        // Sends the application using the counts and total currently on screen.
                        checkKeyboardHeight();
                    } else {
                        showToast("目前只有慧员才可进行提现，赶紧申请吧.", false);

                    }

                }
                break;   //提出申请
            case R.id.apply_tev:   // "提现记录"
                // The record screen opens on top without finishing this one, so going back returns
                // here.
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                break;

            case R.id.apply_type_area:
                Intent intent = new Intent();
                intent.setClass(this, WithDrawWaysActivity.class);
                // Request code 1; the picked way comes back through onActivityResult.
                startActivityForResult(intent, 1);
                break;
            default:
                break;

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // the codes reach the superclass in swapped order
        super.onActivityResult(resultCode, requestCode, data);
        // The switch reads resultCode: 1 and 2 set withdrawType, the way label and the card number
        // from the "cardnum" extra. Any other code, including a cancelled pick, leaves everything
        // unchanged and never touches data.
        switch (resultCode) {
            case 1:
                withdrawType = resultCode;
                Log.v("支付宝", "" + resultCode);
                typeText.setText("支付宝");
                data.getStringExtra("cardnum");
                cardNumText.setText(data.getStringExtra("cardnum"));
                break;
            case 2:
                withdrawType = resultCode;

                Log.v("银行卡", "" + resultCode);
                typeText.setText("**银行卡");
                data.getStringExtra("cardnum");
                cardNumText.setText(data.getStringExtra("cardnum"));
                break;
            default:
                break;
        }
    }

    /**
     * Posts the application with the displayed total, the fixed gift ids 1001, 1002 and 1003 each
     * paired with its typed count, and withdrawType as text; UploadCallback2 handles the reply.
     */
    private void checkKeyboardHeight() {
        Map params = new HashMap();
        params.put("uid", String.valueOf(Account.getInstance().getUid()));
        params.put("totalMoney", totalText.getText().toString());
        params.put("gift1", "1001"); //松子
        params.put("gift1Num", gift1Input.getText().toString()); //松子数量
        params.put("gift2", "1002"); //小花id
        params.put("gift2Num", gift2Input.getText().toString());
        params.put("gift3", "1003"); //话费
        params.put("gift3Num", gift3Input.getText().toString());
        params.put("withdrawType", withdrawType + "");

        HttpClient.postAsync("http://api.app.example/app/withdraw/giftApply", HttpClient.getRequestParams(params), new UploadCallback2(this));
    }

    /**
     * Requests the gift info for this uid; WithdrawInfoCallback receives the reply.
     */
    private void createLoadingDialog() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Account.getInstance().getUid()));
        RequestParams rp = HttpClient.getRequestParams(params);
        new AccountInfoEntity();
        HttpClient.postAsync("http://api.app.example/app/withdraw/giftInfoByUid", rp, new WithdrawInfoCallback(this));
    }
}
