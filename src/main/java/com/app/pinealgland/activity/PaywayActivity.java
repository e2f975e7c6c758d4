/*
 * Runs a checkout screen that splits a price between the stored account balance and one
 * third-party payment handler, then creates an order on the server. onCreate reads the amount and
 * order details from the launching Intent, wires the widgets and sets the header text and icon by
 * order type. Checkbox listeners keep balancePayMoney, thirdPayMoney and payType in step with the
 * user's choice. Pressing pay calls payProcess, and checkInvite then picks one create method by
 * type. finishPayFlow and finishOnSuccess close the screen or hand the order to HintWebActivity,
 * whose result is passed back to the caller.
 */
package com.app.pinealgland.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.alipay.AlipayPay;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.mine.activity.GuranteenSucActivity;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.NumberUtils;
import com.app.pinealgland.weixinpay.WeixinPay;
import com.app.pinealgland.wxapi.WXPayEntryActivity;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PaywayActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Lower bound for needMoney; a negative "needmoney" extra is raised to zero before any amount
     * is shown or sent.
     */
    private static final float MINIMUM = 0f;

    private ImageView            payIcon;
    private TextView             titleText;
    private TextView timeText;
    private TextView             usernameText;
    private CheckBox             balanceCheckBox;
    private CheckBox alipayCheckBox;
    private CheckBox wechatCheckBox;

    private RelativeLayout alipayArea;
    private RelativeLayout weixinArea;

    // 支付方式，总计，付款
    private TextView totalText;

    Button payButton;

    /**
     * Price string sent as "cost" by every create method except createServiceOrder.
     */
    private String unitPrice;
    private String itemName;
    private String param;
    private String serviceUid;
    private String guaranteeName;

    EditText remarkEdit;

    private String defaultPayType = "1";

    /**
     * Parsed from the Account balance string in checkKeyboardHeight and compared with needMoney to
     * decide how much the balance covers.
     */
    float balance;
    private float needMoney;
    /**
     * Balance share sent with every order; "0" until the balance checkbox is checked, then the
     * whole price or the whole balance, whichever is smaller.
     */
    String balancePayMoney = "0";


    private String type;
    private String isText;
    private String isCall;
    private String packType;
    private String guaranteeType;
    private String demandMoney;
    private String demandGold;
    private String number;


    private int promoCodeId;
    private String promoCodeMoney;
    private String time;


    private String sid;
    private String textFrom;
    private String textNumber;


    /**
     * Values of the "type" Intent extra; each one picks a header layout in updateViewByType and a
     * create method in checkInvite.
     */
    public static final String TYPE_CALL        = "1";
    public static final String TYPE_TEXT        = "2";
    public static final String TYPE_REWARD      = "3";
    public static final String TYPE_VIDEO       = "-3";
    public static final String TYPE_GURANTEEN   = "4";
    public static final String TYPE_POPULAR     = "5";
    public static final String TYPE_GROUP = "11";
    private static final String TYPE_COURSE    = "12";
    public static final String TYPE_ZHIBO_REWARD    = "13";
    private static final String TYPE_COIN_RECHARGE="17";
    private static final String TYPE_REPLAY="14";
    private static final String TYPE_PROMISE="16";


    /**
     * Static, so it outlives this instance; onCreate resets it to "1". Listeners set "0" when the
     * balance box is checked, "1" for the alipay choice and "2" for the wechat choice, and the
     * value is sent as the order's payType.
     */
    private static String payType = "1";

    WeixinPay weixinPayHandler;//微信支付

    /**
     * Mirror the two third-party checkboxes; onClick and onCheckedChanged always set them as an
     * opposite pair.
     */
    boolean isAlipaySelected = true;
    boolean isWechatSelected = false;
    boolean isPaying = false;

    AlipayPay alipayHandler;

    private ProgressBar progressBar;
    /**
     * Amount left for the third-party handler; static like payType and rebuilt from needMoney in
     * checkKeyboardHeight. String.valueOf of this value is sent as "thirdPayMoney".
     */
    static BigDecimal thirdPayMoney;

    /**
     * Time of the last accepted pay press; it starts at 0, so the first press always gets through
     * the three-second gap in onClick.
     */
    long lastClickTime;


    /**
     * The order of calls matters: fields are read from the Intent first, widgets are found and
     * initial amounts set next, and then the type header is drawn. updateComboHeader runs last so
     * a combo title and time override the type text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payway);
        // Clears any payType left behind by an earlier instance, since the field is static.
        payType = "1";

        checkKeyboardHeight();
        initLifecycleHelper();
        updateViewByType();
        updateComboHeader();
    }



    /**
     * Reads the balance and every order detail from the Intent into fields; nothing else in this
     * class reads the Intent before this runs, except the create methods and the popular branch of
     * updateViewByType, which read a few extras directly.
     */
    private void checkKeyboardHeight() {

        // account info
        String balanceStr = Account.getInstance().getBalance();
        // An empty balance counts as zero. Commas are then stripped before parsing, so "1,234.50"
        // becomes 1234.5.
        if (TextUtils.isEmpty(balanceStr))
            balanceStr = "0.00";
        balance = Float.valueOf(balanceStr.replace(",", ""));
        Intent intentGet = getIntent();
        type = intentGet.getStringExtra("type");
        // With no "needmoney" extra the price defaults to 1, and promoCodeId below likewise
        // defaults to 1.
        needMoney = intentGet.getFloatExtra("needmoney", 1);
        unitPrice = intentGet.getStringExtra("danjia");
        itemName = intentGet.getStringExtra("name");
        param = intentGet.getStringExtra("param");
        time = intentGet.getStringExtra("time");
        serviceUid = intentGet.getStringExtra("fuWuId");
        promoCodeMoney = intentGet.getStringExtra("promoCodeMoney");
        promoCodeId = intentGet.getIntExtra("promoCodeId", 1);
        sid = intentGet.getStringExtra("sid");
        isCall = intentGet.getStringExtra("isCall");
        isText = intentGet.getStringExtra("isText");
        packType = intentGet.getStringExtra("packType");
        guaranteeType = intentGet.getStringExtra("guranteenType");
        guaranteeName = intentGet.getStringExtra("guranteenName");
        textFrom = intentGet.getStringExtra("textFrom");
        demandMoney = intentGet.getStringExtra("demandMoney");
        demandGold = intentGet.getStringExtra("demandGold");
        number=intentGet.getStringExtra("number");
        textNumber = intentGet.getStringExtra("textNumber");
        // Clamp first, so thirdPayMoney is never built from a negative price.
        needMoney = needMoney < MINIMUM ? MINIMUM : needMoney;
        // Float.toString gives the short decimal form, so 0.1f becomes 0.1 rather than the long
        // binary expansion that new BigDecimal(float) would produce.
        thirdPayMoney = new BigDecimal(Float.toString(needMoney));

    }

    // widgets
    void initLifecycleHelper() {
        // Finds the widgets, shows the price and balance and registers listeners. The
        // checked-change listeners are registered before the initial setChecked calls below, so
        // those calls already run onCheckedChanged and fill in the payment split.
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        payIcon = (ImageView) findViewById(R.id.image_yuzi);
        titleText = (TextView) findViewById(R.id.text_yuzi);
        ImageView back = (ImageView) findViewById(R.id.btnBack_pay);
        timeText = (TextView) findViewById(R.id.text_time);
        totalText = (TextView) findViewById(R.id.text_totalLabel);
        balanceCheckBox = (CheckBox) findViewById(R.id.yuecheckBox);
        TextView payTotalText = (TextView) findViewById(R.id.text_pay_total);
        alipayArea = (RelativeLayout) findViewById(R.id.pay_alipay_are);
        weixinArea = (RelativeLayout) findViewById(R.id.pay_weipay_are);


        alipayCheckBox = (CheckBox) findViewById(R.id.zfbcheckBox);
        wechatCheckBox = (CheckBox) findViewById(R.id.weicheckBox);

        remarkEdit = (EditText) findViewById(R.id.pay_say);

        payButton = (Button) findViewById(R.id.zhifuBtn);

        hideLoading();
        // MaxLengthTextWatcher receives this activity; its limit is set by that class.
        remarkEdit.addTextChangedListener(new MaxLengthTextWatcher(this));


        usernameText = (TextView) findViewById(R.id.text_username);
        usernameText.setText(itemName);


        TextView yueLab = (TextView) findViewById(R.id.yueLabel);
        yueLab.setText("￥" + balance);
        totalText.setText(needMoney + "");
        payTotalText.setText("￥" + NumberUtils.formatDecimal(needMoney));

        back.setOnClickListener(this);
        alipayArea.setOnClickListener(this);
        weixinArea.setOnClickListener(this);

        alipayCheckBox.setOnClickListener(this);
        wechatCheckBox.setOnClickListener(this);

        balanceCheckBox.setOnCheckedChangeListener(this);
        alipayCheckBox.setOnCheckedChangeListener(this);
        wechatCheckBox.setOnCheckedChangeListener(this);

        payButton.setOnClickListener(this);


        // Example: with needMoney 30 and balance 50, the balance box is checked and both
        // third-party options are disabled. With needMoney 30 and balance 10, the balance box is
        // checked and alipay is selected, and onCheckedChanged sets thirdPayMoney to 20. Equal
        // amounts take the else branch here and keep the third-party options enabled.
        if (needMoney < balance) {
            balanceCheckBox.setChecked(true);
            alipayCheckBox.setChecked(false);
            wechatCheckBox.setChecked(false);
            alipayCheckBox.setEnabled(false);
            wechatCheckBox.setEnabled(false);

            alipayArea.setEnabled(false);
            weixinArea.setEnabled(false);
        } else {
            if (balance > 0) {
                balanceCheckBox.setChecked(true);
            } else {
                balanceCheckBox.setChecked(false);
            }

            alipayCheckBox.setChecked(true);
            alipayCheckBox.setEnabled(true);
            wechatCheckBox.setEnabled(true);

            alipayArea.setEnabled(true);
            weixinArea.setEnabled(true);
        }

    }

    private void createLoadingDialog() {
    }

    // combo
    private void updateComboHeader() {
        // Runs only for combo purchases; a missing packType leaves the header from
        // updateViewByType untouched.
        if (TextUtils.isEmpty(packType))
            return;

        Picasso.with(this).load(R.drawable.combo_pay).into(payIcon);

        // Pack types 1 to 3 show minutes from the "time" extra; 11 to 13 show a fixed span of one
        // week, two weeks or one month.
        if (packType.equals("1") || packType.equals("2") || packType.equals("3")) {
            titleText.setText("通话套餐");
            timeText.setText("时长" + time + "分钟");

        }

        if (packType.equals("11") || packType.equals("12") || packType.equals("13")) {
            titleText.setText("文字套餐");
            if (packType.equals("11")) {
                timeText.setText("时长一周");
            }

            if (packType.equals("12")) {
                timeText.setText("时长两周");
            }
            if (packType.equals("13")) {
                timeText.setText("时长一月");
            }
        }

    }

    /**
     * Called when the balance box becomes checked. If the balance covers more than the price, both
     * third-party options are unchecked and disabled; otherwise alipay is checked so the remainder
     * has a handler. Checking alipay here fires onCheckedChanged, which sets payType to "1", but
     * the caller then overwrites it with "0".
     */
    private void updateBalanceState() {
        if (needMoney < balance) {
            alipayCheckBox.setChecked(false);
            wechatCheckBox.setChecked(false);
            alipayCheckBox.setEnabled(false);
            wechatCheckBox.setEnabled(false);

            alipayArea.setEnabled(false);
            weixinArea.setEnabled(false);
        } else {
            alipayCheckBox.setChecked(true);
            alipayCheckBox.setEnabled(true);
            wechatCheckBox.setEnabled(true);
            alipayArea.setEnabled(true);
            weixinArea.setEnabled(true);
        }
    }

    /**
     * Order passed to HintWebActivity by finishOnSuccess and replaced by the one returned in
     * onActivityResult.
     */
    OrderEntity order;

    /**
     * Hook passed through every create method to its HTTP callback; payProcess always supplies a
     * PaywayFinishCallback.
     */
    interface PayCallback {
        void onResult(String action, String content);
    }

    /**
     * Marks the order before showing the hint page: service type "2" gets status "2" and any other
     * type gets "1". Request code 1 routes the reply to onActivityResult.
     */
    public void finishOnSuccess(OrderEntity order) {
        if ("2".equals(order.getServiceType())) {
            order.setServiceStatus("2");
        } else {
            order.setServiceStatus("1");
        }

        Intent intent = new Intent();
        intent.setClass(this, HintWebActivity.class);
        intent.putExtra("order", order);
        startActivityForResult(intent, 1);
    }

    /**
     * Any RESULT_OK reply, whatever its request code, has its "order" extra relayed to this
     * screen's caller before the screen closes. Other results leave the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            order = data.getParcelableExtra("order");
            Intent i = new Intent();
            i.putExtra("order", order);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * Paired with MobclickAgent.onResume in onResume so the analytics session for this screen is
     * closed on every pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Ends the flow by order type. Promise, popular, group, course and replay purchases return
     * RESULT_OK at once. Reward, guarantee and coin types are routed by guaranteeType: "8" opens
     * GuranteenSucActivity, "6" shows a dialog with PaymentExitClickListener, and reward types
     * return RESULT_OK. All other types go through finishOnSuccess. Only this last group
     * re-enables the pay button and hides the loader.
     */
    final void finishPayFlow() {

        // Unlike the branches below, this check calls type.equals, so type must not be null when
        // this runs.
        if (type.equals(TYPE_COIN_RECHARGE)){
            finish();
        }

        if (TYPE_PROMISE.equals(type)){
            setResult(RESULT_OK);
            finish();
        }else if (TYPE_POPULAR.equals(type)) {
            setResult(RESULT_OK);
            finish();
        } else if (TYPE_GROUP.equals(type)) {
            setResult(RESULT_OK);
            finish();
        }else if (TYPE_COURSE.equals(type)) {
            setResult(RESULT_OK);
            finish();
        }else if (TYPE_REPLAY.equals(type)){
            setResult(RESULT_OK);
            finish();
        }else {
            if (TYPE_REWARD.equals(type) || TYPE_GURANTEEN.equals(type) || TYPE_ZHIBO_REWARD.equals(type)||TYPE_COIN_RECHARGE.equals(type)) {
                if ("8".equals(guaranteeType)) {
                    startActivity(new Intent(this, GuranteenSucActivity.class));
                    setResult(RESULT_OK);
                    finish();
                }
                if ("6".equals(guaranteeType)) {
                    showPGDialog(this, "返回设置", new PaymentExitClickListener(this));
                }
                if (TYPE_REWARD.equals(type)||TYPE_ZHIBO_REWARD.equals(type)) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                finishOnSuccess(order);
            }
            payButton.setEnabled(true);
            hideLoading();
        }
    }


    /**
     * The pay button is hidden, not only disabled, while the progress bar shows, so it cannot be
     * pressed again during a request.
     */
    private void showLoading() {
        payButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
     }

    final void hideLoading() {
        payButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Builds fresh payment handlers and registers the wechat result listener before any order is
     * requested, so a result arriving from the order callbacks has somewhere to go. isPaying is
     * set here and read by nothing else in this class.
     */
    public void payProcess() {
        isPaying = true;
        showLoading();

        alipayHandler = new AlipayPay(this, new AlipayResultListener(this));
        weixinPayHandler = new WeixinPay(this);
        WXPayEntryActivity.setPayCallback(new WeChatPayResultListener(this));

        checkInvite(new PaywayFinishCallback(this));
    }
    /**
     * Dispatch by type: 3 and 13 go to createRewardOrder, 4 to createGuaranteeOrder, 5 to
     * createPopularOrder, 11 to createGroupOrder, and 12, 14 and 16 to createCourseOrder. 17 goes
     * to createCoinOrder, and anything else, such as 1, 2 or -3, goes to createServiceOrder. type
     * must be non-null.
     */
    private void checkInvite(PayCallback payCallback) {
        if (type.equals(TYPE_REWARD))
            createRewardOrder(payCallback);
        else if (type.equals(TYPE_ZHIBO_REWARD))
            createRewardOrder(payCallback);
        else if (type.equals(TYPE_GURANTEEN))
            createGuaranteeOrder(payCallback);
        else if (type.equals(TYPE_POPULAR)) {
            createPopularOrder(payCallback);
        }else if (type.equals(TYPE_GROUP)) {
            createGroupOrder(payCallback);
        }else if (type.equals(TYPE_COURSE)) {
            createCourseOrder(payCallback);
        } else if (type.equals(TYPE_REPLAY)) {
           createCourseOrder(payCallback);
        }else if (type.equals(TYPE_PROMISE)) {
            createCourseOrder(payCallback);
        }else if (type.equals(TYPE_COIN_RECHARGE)){
            createCoinOrder(payCallback);
        }else
            createServiceOrder(payCallback);
    }

    /**
     * Same request shape as createCourseOrder, but with the fixed recipient "30000" and a
     * PaywayOrderSilentCallback.
     */
    private void createCoinOrder(PayCallback callback) {

        Map<String, String> prarams = new HashMap<>();
        prarams.put("uid", Account.getInstance().getUid());
        prarams.put("param", param);
        prarams.put("type", type);
        prarams.put("isSmart", "1");
        prarams.put("toUid", "30000");
        prarams.put("cost", unitPrice);
        prarams.put("balancePayMoney", balancePayMoney);
        prarams.put("thirdPayMoney", String.valueOf(thirdPayMoney));
        prarams.put("payType", payType);
        HttpClient.postAsync("http://www.shop.example/app/purchase/CreateOrder", HttpClient.getRequestParams(prarams), new PaywayOrderSilentCallback(this, callback));

    }

    /**
     * Serves course, replay and promise purchases; the activity's own type is sent, so the server
     * can tell the three apart.
     */
    private void createCourseOrder(PayCallback callback) {

        Map<String, String> prarams = new HashMap<>();
        prarams.put("uid", Account.getInstance().getUid());
        prarams.put("param", param);
        prarams.put("type", type);
        prarams.put("isSmart", "1");
        prarams.put("toUid", serviceUid);
        prarams.put("cost", unitPrice);
        prarams.put("balancePayMoney", balancePayMoney);
        prarams.put("thirdPayMoney", String.valueOf(thirdPayMoney));
        prarams.put("payType", payType);
        HttpClient.postAsync("http://www.shop.example/app/purchase/CreateOrder", HttpClient.getRequestParams(prarams), new PaywayOrderLoggingCallback(this, callback));

    }

    /**
     * Sends guaranteeType as "type", not the activity type. The isText and isCall flags are added
     * only when guaranteeType is "6", and those extras may be null.
     */
    private void createGuaranteeOrder(PayCallback callback){
        Map<String, String> prarams = new HashMap<>();
        prarams.put("uid", Account.getInstance().getUid());
        prarams.put("toUid", serviceUid);
        prarams.put("type", guaranteeType);
        prarams.put("cost", unitPrice);
        if("6".equals(guaranteeType)){
            prarams.put("isText", isText);
            prarams.put("isCall", isCall);
        }
        prarams.put("isSmart", "1");
        prarams.put("balancePayMoney", balancePayMoney);
        prarams.put("thirdPayMoney", String.valueOf(thirdPayMoney));
        prarams.put("payType", payType);
        HttpClient.postAsync("http://www.shop.example/app/purchase/CreateOrder", HttpClient.getRequestParams(prarams), new PaywayOrderHandler(this, callback));
    }

    /**
     * The recipient depends on the "isBuild" extra: "1" sends the money to "group_owner_id" from
     * the Intent, and any other value uses "30000".
     */
    private void createGroupOrder(PayCallback payCallback) {

        Map<String, String> prarams = new HashMap<>();
        prarams.put("uid", Account.getInstance().getUid());
        prarams.put("param", param);
        prarams.put("type", TYPE_GROUP);
        if ("1".equals(getIntent().getStringExtra("isBuild"))) {
            prarams.put("toUid", getIntent().getStringExtra("group_owner_id"));
        } else {
            prarams.put("toUid", "30000");
        }
        prarams.put("cost", unitPrice);
        prarams.put("isSmart", "1");
        prarams.put("balancePayMoney", balancePayMoney);
        prarams.put("thirdPayMoney", String.valueOf(thirdPayMoney));
        prarams.put("payType", payType);
        HttpClient.postAsync("http://www.shop.example/app/purchase/CreateOrder", HttpClient.getRequestParams(prarams), new PaywayOrderLoader(this, payCallback));
    }

    /**
     * Always sends type "7" and recipient "30000", plus the ad fields read straight from the
     * Intent.
     */
    private void createPopularOrder(PayCallback payCallback) {
        Map<String, String> prarams = new HashMap<>();
        prarams.put("uid", Account.getInstance().getUid());
        prarams.put("toUid", "30000");
        prarams.put("type", "7");
        prarams.put("cost", unitPrice);
        prarams.put("balancePayMoney", balancePayMoney);
        prarams.put("thirdPayMoney", String.valueOf(thirdPayMoney));
        prarams.put("payType", payType);
        prarams.put("isSmart", "1");
        prarams.put("adTId", getIntent().getStringExtra("adTId"));
        prarams.put("adId", getIntent().getStringExtra("adId"));
        prarams.put("adIntro", getIntent().getStringExtra("adIntro"));
        HttpClient.postAsync("http://www.shop.example/app/purchase/CreateOrder", HttpClient.getRequestParams(prarams), new PaywayOrderCallback(this, payCallback));
    }

    /**
     * Used for call, text, video and any unlisted type. It is the only create method that posts to
     * the orderSmart endpoint and sends the remark and promo code, and it never sends "cost".
     */
    private void createServiceOrder(PayCallback payCallback) {

        Map<String, String> params = new HashMap<>();
        params.put("isSmart", "1");
        params.put("uid", Account.getInstance().getUid());
        params.put("serve_uid", serviceUid);
        params.put("balancePayMoney", balancePayMoney);// 余额支付费用
        // A remark is sent only when the user typed one.
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {
            params.put("remark", remarkEdit.getText().toString());
        }
        // Video orders go to the server as service type "3"; every other type is sent unchanged.
        if (type.equals(TYPE_VIDEO))
            params.put("service_type", "3");
        else
            params.put("service_type", type);
        params.put("orderType", "1");
        if (!TextUtils.isEmpty(textNumber))
            params.put("textNumber", textNumber);
        params.put("promoCodeMoney", promoCodeMoney);
        params.put("promoCodeId", "" + promoCodeId);
        params.put("thirdPayMoney", String.valueOf(thirdPayMoney));
        if (!TextUtils.isEmpty(demandGold))
            params.put("demandGold", demandGold);

        // Only call and video orders send the chosen minutes; all others send duration "1".
        if (type.equals(TYPE_CALL) || type.equals(TYPE_VIDEO))
            params.put("duration", time);
        else
            params.put("duration", "1");

        if (!TextUtils.isEmpty(payType)) {
            params.put("payType", payType);
        }
        if (!TextUtils.isEmpty(packType)) {
            params.put("packType", packType);
        }
        HttpClient.postAsync("http://www.shop.example/app/orderSmart/CreateOrder", HttpClient.getRequestParams(params), new PaywayPrepayCallback(this, payCallback));
    }

    /**
     * A plain reward is sent as type "5", while a type 13 reward keeps its own type and also sends
     * param.
     */
    private void createRewardOrder(PayCallback payCallback) {


        Map<String, String> prarams = new HashMap<>();
        prarams.put("uid", Account.getInstance().getUid());
        prarams.put("toUid", serviceUid);// 付款对象

        if(type.equals(TYPE_ZHIBO_REWARD)){
            prarams.put("type", type);
        }else {
            prarams.put("type", "5");
        }

        prarams.put("isSmart", "1");
        prarams.put("cost", unitPrice);
        prarams.put("balancePayMoney", balancePayMoney);
        prarams.put("thirdPayMoney", String.valueOf(thirdPayMoney));
        prarams.put("payType", payType);

        if(type.equals(TYPE_ZHIBO_REWARD)){
            prarams.put("param", param);
        }
        HttpClient.postAsync("http://www.shop.example/app/purchase/CreateOrder", HttpClient.getRequestParams(prarams), new PaywayOrderAltCallback(this, payCallback));
    }

    // UI
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateViewByType() {
        // Sets the header title, subtitle, icon and remark visibility for each order type. The
        // call branch sets only the subtitle and leaves the title and icon as the layout defines
        // them.
        if (type.equals(TYPE_TEXT)) {
            payIcon.setBackgroundResource(R.drawable.image_pay_yuwenzi);
            titleText.setText("文字服务");
            timeText.setText(textFrom);

            // The suffix "（已减去小费）", meaning the tip was already deducted, is added only when
            // demandMoney is present and not "0".
            if (demandMoney != null && !demandMoney.equals("0")) {
                timeText.setText(textFrom + "（已减去小费）");
            }
            remarkEdit.setVisibility(View.VISIBLE);
        } else if (TYPE_CALL.equals(type)) {
            timeText.setText("时长" + time + "分钟");
            if (demandMoney != null && !demandMoney.equals("0")) {
                timeText.setText("时长" + time + "分钟（已减去小费）");
            }
            remarkEdit.setVisibility(View.VISIBLE);
        } else if (TYPE_VIDEO.equals(type)) {
            titleText.setText("视频通话");
            timeText.setText("时长" + time + "分钟");
            if (demandMoney != null && !demandMoney.equals("0")) {
                timeText.setText("时长" + time + "分钟（已减去小费）");
            }
            Picasso.with(this).load(R.drawable.pay_video).into(payIcon);
            remarkEdit.setVisibility(View.VISIBLE);
        } else if (TYPE_REWARD.equals(type) || TYPE_ZHIBO_REWARD.equals(type)) {
            titleText.setText("表心意");
            timeText.setText("感谢：" + itemName);
            usernameText.setText("");
            Picasso.with(this).load(User.getUserPic(serviceUid, "normal.png")).into(payIcon);

            remarkEdit.setVisibility(View.VISIBLE);
            remarkEdit.setHint("打赏备注");
        } else if (TYPE_GURANTEEN.equals(type)) {
            titleText.setText(itemName);
            usernameText.setText(guaranteeName);
            timeText.setText("保证金");
            Picasso.with(this).load(R.drawable.baozhengjin_).into(payIcon);
            remarkEdit.setVisibility(View.GONE);
        } else if (TYPE_POPULAR.equals(type)) {
            String pop_type = this.getIntent().getStringExtra("popType");
            String date = this.getIntent().getStringExtra("popDate");
            remarkEdit.setVisibility(View.GONE);
            titleText.setText("展示位置：" + pop_type);
            timeText.setText(date);
            usernameText.setText("展示位");
            Picasso.with(this).load(R.drawable.icon_pay_popular).into(payIcon);
        } else if (TYPE_GROUP.equals(type)) {
            titleText.setText("付费群组");
            timeText.setText("付费群组");
            remarkEdit.setVisibility(View.GONE);
            usernameText.setText("示例群组");
            Picasso.with(this).load(R.drawable.icon_buy_group).into(payIcon);
        } else if (TYPE_COURSE.equals(type)) {
            // The titles set here are kept, but usernameText is overwritten with "课程支付" a few
            // lines below whatever itemName is. itemName must be non-null for this equals call.
            if (itemName.equals("5折预购")){
                titleText.setText("5折预购");
                usernameText.setText("5折预购");
            }else {
                titleText.setText("课程支付");
                usernameText.setText("课程支付");
            }

            timeText.setText("");
            remarkEdit.setVisibility(View.GONE);
            usernameText.setText("课程支付");
            payIcon.setImageResource(R.drawable.bg_pay_zhibo);
            // @TargetApi on this method covers View.setBackground, which needs API 16.
            payIcon.setBackground(null);
        }else if(TYPE_REPLAY.equals(type)){
            titleText.setText("回放购买");
            timeText.setText(time);
            remarkEdit.setVisibility(View.GONE);
            usernameText.setText("回放购买");
            payIcon.setBackground(null);
            payIcon.setImageResource(R.drawable.bg_pay_huifang);
        }else if(TYPE_PROMISE.equals(type)){
            titleText.setText("支付悬赏");
            timeText.setText("");
            remarkEdit.setVisibility(View.GONE);
            usernameText.setText("支付悬赏");
            payIcon.setBackground(null);
            Picasso.with(this).load(R.drawable.pay_chengyijin).into(payIcon);
        }else if(TYPE_COIN_RECHARGE.equals(type)){
            titleText.setText("果币充值");
            timeText.setText(number);
            remarkEdit.setVisibility(View.GONE);
            payIcon.setBackground(null);
            Picasso.with(this).load(R.drawable.big_big_guobi).into(payIcon);
        }

    }

    /**
     * Row areas and checkboxes both set the single-choice state and payType directly, so a tap
     * gives the same result whether or not its checked-change event fires.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack_pay:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.pay_alipay_are:
                alipayCheckBox.setChecked(true);
                wechatCheckBox.setChecked(false);
                isAlipaySelected = true;
                isWechatSelected = false;
                payType = "1";
                break;
            case R.id.zfbcheckBox:
                alipayCheckBox.setChecked(true);
                wechatCheckBox.setChecked(false);
                isAlipaySelected = true;
                isWechatSelected = false;
                payType = "1";
                break;
            case R.id.pay_weipay_are:
                alipayCheckBox.setChecked(false);
                wechatCheckBox.setChecked(true);
                isAlipaySelected = false;
                isWechatSelected = true;
                payType = "2";
                break;
            case R.id.weicheckBox:
                alipayCheckBox.setChecked(false);
                wechatCheckBox.setChecked(true);
                isAlipaySelected = false;
                isWechatSelected = true;
                payType = "2";
                break;
            case R.id.zhifuBtn:
                // Presses less than 3000 ms after the last accepted one are ignored. The button is
                // disabled before payProcess runs, and only finishPayFlow's last branch enables it
                // again in this class.
                if (System.currentTimeMillis() - lastClickTime >= 3000) {
                    lastClickTime = System.currentTimeMillis();
                    payButton.setEnabled(false);
                    payProcess();
                }
                break;
        }
    }

    /**
     * Recomputes the payment split when a box changes; it also runs during initLifecycleHelper and
     * updateBalanceState because those call setChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.yuecheckBox:
                if (balanceCheckBox.isChecked()) {
                    // updateBalanceState runs first because it can check alipay, which sets
                    // payType to "1"; assigning "0" afterwards makes the balance choice win.
                    updateBalanceState();

                    payType = "0";
                    Log.e("payType",payType+"");
                    // Example: with balance 50 and needMoney 30, balance pays 30 and thirdPayMoney
                    // becomes 0. With balance 10 and needMoney 30, balance pays 10 and
                    // NumberUtils.subtractBigDecimal gives 20 for the third-party handler.
                    if (balance >= needMoney) {
                        totalText.setText("￥0.00");
                        balancePayMoney = String.valueOf(needMoney);

                        thirdPayMoney = new BigDecimal("0");
                        Log.e("balancePayMoney",balancePayMoney);
                    } else {

                        totalText.setText("￥" + NumberUtils.subtractBigDecimal(needMoney, balance));
                        balancePayMoney = String.valueOf(balance);

                        thirdPayMoney = NumberUtils.subtractBigDecimal(needMoney, balance);
                        Log.e("balancePayMoney",balancePayMoney);
                        Log.e("paymoney", thirdPayMoney+"");
                    }

                } else {
                    // Unchecking the balance hands the whole price back to alipay, re-enables both
                    // options and rebuilds thirdPayMoney the same way checkKeyboardHeight does.
                    alipayCheckBox.setChecked(true);

                    alipayCheckBox.setEnabled(true);
                    wechatCheckBox.setEnabled(true);
                    alipayArea.setEnabled(true);
                    weixinArea.setEnabled(true);

                    balancePayMoney = "0";
                    totalText.setText("￥" + needMoney);
                    payType = "1";
                    thirdPayMoney = new BigDecimal(Float.toString(needMoney));

                }
                break;
            case R.id.zfbcheckBox:
                // Only the newly checked box acts; the uncheck event caused by unchecking the
                // other box is ignored, so the two boxes never toggle each other in a loop.
                if (alipayCheckBox.isChecked()) {
                    wechatCheckBox.setChecked(false);
                    isAlipaySelected = true;
                    isWechatSelected = false;
                    payType = "1";

                }
                break;
            case R.id.weicheckBox:
                if (wechatCheckBox.isChecked()) {
                    alipayCheckBox.setChecked(false);
                    isAlipaySelected = false;
                    isWechatSelected = true;
                    payType = "2";
                }
                break;
        }

    }

    /**
     * Opens the MobclickAgent session that onPause closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
