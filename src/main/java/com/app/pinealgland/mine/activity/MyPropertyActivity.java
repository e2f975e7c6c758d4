/*
 * Shows the user's monthly income and balance screen: it fetches one month of property data from
 * the server, fills the text views and a ring chart of income shares, and links to recharge,
 * withdrawal, bill and detail screens. initLifecycleHelper binds every view and must run before
 * loadData or syncChatState, which write into those views. loadData posts the uid and an optional
 * month and hands this activity to PropertyDataCallback. syncChatState then reads the string
 * fields (title, balance, incomes, month keys) and draws them. The previous and next buttons
 * reload using the lastMonth and nextMonth keys, and onResume reloads currentMonth.
 */
package com.app.pinealgland.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.activity.ExpandListActivity;
import com.app.pinealgland.activity.GuoBiTopUpActivity;
import com.app.pinealgland.activity.GuoBiTopUpRecordActivity;
import com.app.pinealgland.activity.WebActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.ui.mine.view.GiftActivity;
import com.app.pinealgland.widget.RingView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyPropertyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Launch mode taken from the "type" extra, defaulting to -1; only the value 0 changes the
     * screen, by hiding the member section.
     */
    private int type = -1;

    private TextView titleText;

    private View withdrawBtn;
    private TextView balanceView;
    TextView timeText;
    private TextView monthGainText;
    private TextView incomeText;
    private TextView songguoIncomeText;
    private TextView giftIncomeText;
    private RingView ringView;
    private TextView goldNumText;
    private View incomeDescBtn;//收入说明
    private View incomeDetailBtn;//收益明细
    private View totalIncomeDetailBtn;//总收入明细
    private View billBtn;//账单
    private View goldRechargeBtn;//充值
    private View goldConsumeBtn;//消费
    private View goldRecordBtn;//记录
    private TextView settlementText;
    private ProgressBar loadingBar;
    private View memberLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getIntent().getIntExtra("type", -1);

        setContentView(R.layout.activity_my_property);


        findViewById(R.id.backBtn).setOnClickListener(this);

        // Must come before the type check and loadData, because memberLayout and loadingBar are
        // only assigned in here; calling either earlier would throw a NullPointerException.
        initLifecycleHelper();

        if (type == 0) {
            memberLayout.setVisibility(View.GONE);
        }
        // A null time makes loadData send only the uid, with no "time" parameter.
        loadData(null);
    }

    /**
     * Looks up every view this screen uses and registers this activity as the click handler for
     * the buttons; it also attaches the radio group listener through checkKeyboardHeight and the
     * tips link listener.
     */
    private void initLifecycleHelper() {
        memberLayout = findViewById(R.id.ll_huiyuan);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        incomeDescBtn = findViewById(R.id.btn_ShouRuShuoMing);
        incomeDetailBtn = findViewById(R.id.btn_ShouYiMingXi);
        billBtn = findViewById(R.id.zhangdan_btn);
        withdrawBtn = findViewById(R.id.tixian_btn);
        totalIncomeDetailBtn = findViewById(R.id.btn_ZongShouRuMingXi);
        goldNumText = (TextView) findViewById(R.id.tv_goldNum);
        goldRechargeBtn = findViewById(R.id.btn_chongzhi_gold);
        goldRecordBtn = findViewById(R.id.btn_jilu_gold);
        goldConsumeBtn = findViewById(R.id.btn_xiaofei_gold);
        goldConsumeBtn.setOnClickListener(this);
        goldRechargeBtn.setOnClickListener(this);
        goldRecordBtn.setOnClickListener(this);
        totalIncomeDetailBtn.setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);
        incomeDescBtn.setOnClickListener(this);
        incomeDetailBtn.setOnClickListener(this);
        billBtn.setOnClickListener(this);

        ringView = (RingView) findViewById(R.id.ringView);

        settlementText = (TextView) findViewById(R.id.jiesuan);

        titleText = (TextView) findViewById(R.id.text);

        findViewById(R.id.last_btn).setOnClickListener(this);
        findViewById(R.id.next_btn).setOnClickListener(this);

        checkKeyboardHeight();
        findViewById(R.id.chongzhi_btn).setOnClickListener(this);
        findViewById(R.id.songguoBtn).setOnClickListener(this);
        findViewById(R.id.giftBtn).setOnClickListener(this);

        incomeText = (TextView) findViewById(R.id.income_tv);
        songguoIncomeText = (TextView) findViewById(R.id.songguo_income_tv);
        giftIncomeText = (TextView) findViewById(R.id.gift_incom_tv);
        balanceView = (TextView) findViewById(R.id.yue_tv);
        monthGainText = (TextView) findViewById(R.id.month_gain);
        timeText = (TextView) findViewById(R.id.time);

        //收益发放说明，点击查看详情
        tipsText = (TextView) findViewById(R.id.tv_tips);
        // tipsText is first assigned here, so syncChatState, which writes to it, has to run after
        // this method.
        tipsText.setOnClickListener(new IncomeDetailClickListener(this));
    }

    /**
     * Shown with "元" appended to the raw double, so 12.5 is displayed as "12.5元".
     */
    private double monthGain;
    private double totalGain;
    private double giftIncome;

    /**
     * None of these strings is assigned in this class; syncChatState and onClick only read them,
     * and a null value here makes the Double.parseDouble calls below throw.
     */
    String title;
    String current;
    String displayTime;
    String balance;
    String totalIncome;
    String songguoIncome;
    String listenerIncome;
    String bookIncome;
    String giftSegment;
    String otherIncome;
    String goldNum;
    String nextMonth;
    String lastMonth;
    String currentMonth;
    private TextView tipsText;

    /**
     * 填充数据页面
     */
    final void syncChatState() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        Date date = new Date();
        sdf.format(date);
        titleText.setText(title);

        loadingBar.setVisibility(View.GONE);
        balanceView.setText(balance);
        timeText.setText(displayTime);
        monthGainText.setText(monthGain + "元");
        songguoIncomeText.setText(songguoIncome + "元");
        giftIncomeText.setText(giftIncome + "元");
        incomeText.setText(totalIncome);
        tipsText.setText(Html.fromHtml("注：每月第十个工作日发放上月收益，青禾会从中抽取一部分作为推广费用。<font color=\"#2abbb4\"> 《查看详情》</font>"));

        double total, xing, song, gift, book, sub;
        // Double.parseDouble throws NullPointerException on null and NumberFormatException on
        // non-numeric text, so all six income strings must hold numbers before this runs.
        total = Double.parseDouble(totalIncome);

        xing = Double.parseDouble(listenerIncome);
        song = Double.parseDouble(songguoIncome);
        gift = Double.parseDouble(giftSegment);
        book = Double.parseDouble(bookIncome);
        sub = Double.parseDouble(otherIncome);

        // Each angle is part / total * 360, truncated by the int cast; for example a total of
        // "200" with a listener income of "50" gives 90. Truncation can leave the sum under 360:
        // three equal thirds of 100 give 119 each, 357 in all. With a total of 0, a zero part
        // gives NaN, which casts to 0.
        int xingAngle = (int) (xing / total * 360);
        int songAngle = (int) (song / total * 360);
        int giftAngle = (int) (gift / total * 360);
        int bookAngle = (int) (book / total * 360);
        int subAngle = (int) (sub / total * 360);

        // The arguments go in the order listener, songguo, gift, book, other; postInvalidate asks
        // the ring to redraw with the new angles.
        ringView.setSweepAngle(xingAngle, songAngle, giftAngle, bookAngle, subAngle);
        ringView.postInvalidate();
        AppLogger.error(songAngle + ", " + giftAngle + ", " + bookAngle + ", " + subAngle + ", " + xingAngle);

        goldNumText.setText(goldNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Fetches the month last shown again each time the screen comes to the front, so figures
        // changed elsewhere are requested anew; while currentMonth is null or empty the request
        // carries only the uid.
        loadData(currentMonth);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Hooks the radio group "rg" to a PropertyTypeCheckListener holding this activity.
     */
    private void checkKeyboardHeight() {
        RadioGroup group = (RadioGroup) findViewById(R.id.rg);
        group.setOnCheckedChangeListener(new PropertyTypeCheckListener(this));
    }

    /**
     * Shows the loading bar, which stays visible until syncChatState hides it, and posts the uid
     * plus an optional month asynchronously, with PropertyDataCallback receiving this activity.
     */
    private void loadData(String time) {
        loadingBar.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("uid", Account.getInstance().getUid());
        // isEmpty is true for both null and "", so either one leaves out the "time" parameter.
        if (!TextUtils.isEmpty(time)) {
            map.put("time", time);
        }

        HttpClient.postAsync("http://www.service.example/app/property/myPropertyV16", HttpClient.getRequestParams(map),
                new PropertyDataCallback(this));
    }


    /**
     * Returns l's share of sub + l as degrees; for example sub 30 and l 10 give 10 / 40 * 360 =
     * 90. If both are 0 the division yields NaN, and the cast turns that into 0.
     */
    private int calcSweepAngle(double sub, double l) {
        return (int) (l / (sub + l) * 360);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.giftBtn:
                startActivity(GiftActivity.createIntent(MyPropertyActivity.this, Account.getInstance().getUid()));
                break;
            case R.id.last_btn:
                // lastMonth is passed on as it is; if it is null or empty the request is sent
                // without a month.
                loadData(lastMonth);
                break;
            case R.id.next_btn:
                // An empty nextMonth is taken to mean there is no later month, so a toast is shown
                // in place of a request.
                if (!TextUtils.isEmpty(nextMonth))
                    loadData(nextMonth);
                else showToast("亲~这已经是最后一个月了哦。", false);
                break;
            case R.id.btn_ShouYiMingXi://收益明细
                Intent intent1 = new Intent(this, PropertyListActivity.class);
                // Both detail buttons open the same list screen with the same month keys; only the
                // "filter" extra differs, "1" here and "0" for total income.
                intent1.putExtra("current", current);
                intent1.putExtra("currentMonth", currentMonth);
                intent1.putExtra("filter", "1");
                startActivity(intent1);
                break;
            case R.id.btn_ZongShouRuMingXi://总收入明细
                Intent totalIncomeDetailIntent = new Intent(this, PropertyListActivity.class);
                totalIncomeDetailIntent.putExtra("current", current);
                totalIncomeDetailIntent.putExtra("currentMonth", currentMonth);
                totalIncomeDetailIntent.putExtra("filter", "0");
                startActivity(totalIncomeDetailIntent);
                break;
            case R.id.btn_ShouRuShuoMing://收入说明
                Intent i = new Intent(this, WebActivity.class);
                // The page depends on getIsV being "0", "1" or "2"; for any other value
                // WebActivity is still started, but with no "url" extra.
                if ("0".equals(Account.getInstance().getIsV())) {
                    i.putExtra("url", "http://www.service.example/html/listenerIndex/detail_normal.html");
                } else if ("1".equals(Account.getInstance().getIsV())) {
                    i.putExtra("url", "http://www.service.example/html/listenerIndex/detail_v1.html");
                } else if ("2".equals(Account.getInstance().getIsV())) {
                    i.putExtra("url", "http://www.service.example/html/listenerIndex/detail_v2.html");
                }
                i.putExtra("title", "收益详情");
                startActivity(i);
                break;

            case R.id.chongzhi_btn:
                openActivity(RechargeActivity.class);
                break;

            case R.id.tixian_btn:
                // While balance is null nothing happens. Otherwise the threshold is inclusive:
                // "50" opens the withdrawal screen and "49.99" shows the minimum-amount toast. A
                // non-numeric balance would throw from parseDouble.
                if (balance != null) {
                    if (Double.parseDouble(balance) >= 50)
                        startActivity(new Intent(this, WithdrawActicity.class));
                    else showToast("单笔提现金额不得少于50元", false);
                }
                break;
            case R.id.zhangdan_btn:
                startActivity(new Intent(this, ExpandListActivity.class));
                break;

            case R.id.btn_chongzhi_gold://充值
                startActivity(new Intent(this, GuoBiTopUpActivity.class));
                break;

            case R.id.btn_jilu_gold://记录
                // The record and consume buttons open the same screen and differ only in the
                // "title" extra.
                Intent intent3 = new Intent(this, GuoBiTopUpRecordActivity.class);
                intent3.putExtra("title", "充值记录");
                startActivity(intent3);
                break;
            case R.id.btn_xiaofei_gold://消费
                Intent intent4 = new Intent(this, GuoBiTopUpRecordActivity.class);
                intent4.putExtra("title", "消费记录");
                startActivity(intent4);
                break;
        }
    }
}
