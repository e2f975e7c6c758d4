/*
 * Shows a paged, pull-to-refresh list of gifts received by a user, lets rows in status "0" be
 * ticked, and sends the ticked gift ids with the current money value as a withdrawal request.
 * onCreate picks the target uid, binds the header and exchange views, then builds the list with a
 * GiftAdapter whose GiftLoader fetches each page from the server. The fields money,
 * selectedGiftIds and the select-all checkbox are shared state that submitWithdraw reads. money
 * also sets the exchange button state through checkKeyboardHeight, which needs exchangeButton to
 * be bound first. The listener and callback objects all receive the activity and are defined
 * elsewhere.
 */
package com.app.pinealgland.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseListViewHolder;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GiftItem;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.User;
import com.app.pinealgland.utils.PicassoLoader;
import com.app.pinealgland.utils.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的礼物
 */
public class GainMyGiftActivity extends BaseActivity implements View.OnClickListener {
    PullToRefreshListView listView;
    ProgressBar progressBar;
    TextView totalMoneyText;
    RelativeLayout giftLayout;//兑换礼物的布局
    private TextView allTab;//全选按钮
    RelativeLayout bgLayout;//全选按钮的背景布局
    CheckBox selectAllBox;
    private TextView explainText,exchangeButton;
    LinearLayout emptyArea;
    private String uid;
    /**
     * Kept as a decimal string because it is sent to the server unchanged and parsed with
     * Double.parseDouble in checkKeyboardHeight; the starting "0.00" keeps the exchange button
     * disabled until a positive value is stored.
     */
    String money = "0.00";
    String defaultAmount = "0";
    String rewardNote;
    GiftAdapter adapter;
    /**
     * Created when the field is initialised with this activity, and handed to adapter.refleshAsync
     * each time createLoadingDialog reloads the list.
     */
    PagedListAdapter.PageLoadListener refreshCallback = new GainMyGiftRefreshListener(this);

    /**
     * Ids of the ticked gifts, joined with "_" in submitWithdraw; both lists are created in
     * onCreate, so they are null until then.
     */
    List<String> selectedGiftIds ;
    List<String> giftIdList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        uid = getIntent().getStringExtra("uid");
        selectedGiftIds = new ArrayList<>();
        giftIdList = new ArrayList<>();
        // TextUtils.isEmpty covers both a missing extra (null) and an empty one, so either case
        // falls back to the logged-in account's uid.
        if(TextUtils.isEmpty(uid)){
            uid = Account.getInstance().getUid();
        }
        initLifecycleHelper();
        // Must run before the touch listener below, because it is the method that assigns listView
        // and adapter.
        syncChatState();
        Handler handler = new Handler();

        // postAtTime treats 1000 as an absolute SystemClock.uptimeMillis time, which has normally
        // passed by the time an activity starts, so the runnable runs on the next pass of the main
        // looper after onCreate returns, when listView and adapter are already set.
        handler.postAtTime(new GainMyGiftRunnable(this), 1000);
        listView.setOnTouchListener(new GainMyGiftTouchIgnoreListener(this));
    }


    /**
     * Binds the exchange bar and header views, shows the exchange layout, sets the starting amount
     * text and button state, then attaches the listeners.
     */
    private void initLifecycleHelper() {
        allTab = (TextView) findViewById(R.id.tv_all);
        bgLayout = (RelativeLayout) findViewById(R.id.bg_yount);

        giftLayout = (RelativeLayout) findViewById(R.id.rl_gain_gift);
        selectAllBox = (CheckBox) findViewById(R.id.gain_gift_Box);
        totalMoneyText = (TextView) findViewById(R.id.all_gift_money);
        explainText = (TextView) findViewById(R.id.tv_shuoming);
        exchangeButton = (TextView) findViewById(R.id.gain_gift_btn);
        giftLayout.setVisibility(View.VISIBLE);
        ImageView backBtn = (ImageView) findViewById(R.id.my_gift_back);
        emptyArea = (LinearLayout) findViewById(R.id.empty_gift_area);
        progressBar = (ProgressBar) findViewById(R.id.loadingBar);

        // With the default money this shows "￥0.00".
        totalMoneyText.setText("￥" + money);
        // Called only after exchangeButton is bound above; with money at "0.00" this leaves the
        // button gray and disabled.
        checkKeyboardHeight();

        backBtn.setOnClickListener(new GainMyGiftBackListener(this));
        explainText.setOnClickListener(new WithdrawHelpClickListener(this));
        allTab.setOnClickListener(new CheckToggleListener(this));
        bgLayout.setOnTouchListener(new GainMyGiftTouchBlocker(this));
        selectAllBox.setOnCheckedChangeListener(new SelectAllCheckedListener(this));
        exchangeButton.setOnClickListener(new GainMyGiftSubmitListener(this));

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

    /**
     * Binds the pull-to-refresh list and attaches a GiftAdapter; anything that touches listView or
     * adapter, such as createLoadingDialog, depends on this having run.
     */
    private void syncChatState() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        listView.setOnItemClickListener(new GainMyGiftItemClickListener(this));
        listView.setOnRefreshListener(new GainMyGiftPullListener(this));
        // 20 is the page size, which the adapter passes on to GiftLoader.loadPage as pageSize.
        adapter = new GiftAdapter(this, 20);
        listView.setAdapter(adapter);
    }

    /**
     * 根据金额启用或禁用兑换按钮
     * Enable the exchange button only when the amount is positive
     */
    final void checkKeyboardHeight() {
       if(Double.parseDouble(money)<=0){
           exchangeButton.setBackgroundResource(R.color.gray);
           exchangeButton.setEnabled(false);
       }else{
           exchangeButton.setBackgroundResource(R.color.text_navigation_checked);
           exchangeButton.setEnabled(true);
       }
    }

    /**
     * 加载等待
     * Loading Waiting
     */
    final void createLoadingDialog() {
        listView.setRefreshing();
        adapter.refleshAsync(refreshCallback);
    }

    @Override
    public void onClick(View v) {
        // Opens the withdraw-cash screen whatever view was clicked.
        startActivity(new Intent(this, WithdrawcashActivity.class));
    }

    /**
     * 展示弹框
     * Display pop-up box
     */
    final void showConfirmDialog() {
        // The left button uses DismissDialogListener and the right one ConfirmDialogListener;
        // because the dialog cannot be cancelled, closing it needs one of the two buttons.
        PGAlertDialog dialog = PGAlertDialog.buildAlert(this, "我们将扣除部分收益作为提成", "取消", "继续兑换",
                new DismissDialogListener(this), new ConfirmDialogListener(this));
        dialog.setCancelable(false);
        dialog.setRightBtnColor(Color.parseColor("#FFA500"));
        dialog.show();
    }

    /**
     * 提交提现
     * Submit the withdrawal
     */
    final void submitWithdraw() {
        showLoadingDialog();

        Map<String, String> pairs = new HashMap<>();
        pairs.put("uid", uid);
        // For example, selected ids ["12", "15"] are sent as "12_15", and an empty selection is
        // joined from an empty list.
        pairs.put("giftIds", StringUtils.join(selectedGiftIds, "_"));
        pairs.put("money",money);
        // "1" when the select-all box is ticked, "0" otherwise.
        pairs.put("isCheckAll", selectAllBox.isChecked()?"1":"0");

        RequestParams params = HttpClient.getRequestParams(pairs);
        Log.e("info", pairs.toString());

        HttpClient.postAsync("http://www.service.example/app/withdraw/rewardWithdrawV16", params, new GainMyGiftCallback(this));

    }

    /**
     * 加载金额
     * Load the amount
     */
    final void loadMoney() {
        Map<String, String> pairs = new HashMap<>();
        pairs.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.service.example/app/User/GetUserMoney", HttpClient.getRequestParams(pairs), new WithdrawCallback(this));
    }

    class GiftLoader implements PagedDataSource<GiftItem> {

        @Override
        public List<GiftItem> getPage(int start, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int start, int pageSize, DataCallback<List<GiftItem>> dataCallback) {
            Map<String, String> pairs = new HashMap<>();
            pairs.put("uid", uid);
            // start is sent unchanged as the "page" parameter.
            pairs.put("page", String.valueOf(start));
            pairs.put("pageSize", String.valueOf(pageSize));


            // The list callback receives dataCallback, which hands the fetched page back to the
            // paged adapter.
            HttpClient.postAsync("http://www.service.example/app/property/myGiftV16", HttpClient.getRequestParams(pairs), new GainMyGiftListCallback(this, dataCallback));
        }

    }

    class GiftAdapter extends PagedListAdapter<GiftItem, GiftViewHolder> {

        @Override
        protected GiftViewHolder createViewHolder(View convertView, int position) {
            return new GiftViewHolder(convertView);
        }

        @Override
        protected void bindViewHolder(GiftViewHolder holder, final GiftItem model, int position) {

            PicassoLoader.loadNoCache(User.getUserPic(model.getUid(), "big.png"), holder.thumb);
            holder.timeText.setText(model.getTime());
            holder.nameText.setText(model.getName());
            holder.checkBox.setChecked(model.isChecked());
            // Status "0" shows the checkbox and "1" shows the exchanged label; any other status
            // leaves both views as the recycled row last had them.
            if(model.getStatus().equals("0")){
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.exchangeText.setVisibility(View.GONE);
            }else if(model.getStatus().equals("1")){
                holder.checkBox.setVisibility(View.GONE);
                holder.exchangeText.setVisibility(View.VISIBLE);
            }
            holder.contentText.setText(model.getContent());
            holder.diamondText.setText(model.getDiamondNum());
            holder.giftToText.setVisibility(View.VISIBLE);
            holder.diamondText.setVisibility(View.VISIBLE);
            // When the screen shows the logged-in user's own gifts, each row shows the item's give
            // text; for any other uid it shows a fixed label.
            if(uid.equals(Account.getInstance().getUid())){
                holder.giftToText.setText(model.getGiveText());
            }
            else {
                holder.giftToText.setText("赠送了TA");
            }
            // A new listener is made on every bind and tied to this row's model, so a recycled row
            // never toggles the item it showed before.
            holder.checkBox.setOnClickListener(new GiftItemCheckListener(this,model));

        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_gift_withdraw;
        }

        @Override
        protected PagedDataSource<GiftItem> createDataSource() {

            return new GiftLoader();
        }

        public GiftAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

    }

    /**
     * Caches the child views of one item_gift_withdraw row so binding does not search for them
     * again.
     */
    class GiftViewHolder extends BaseListViewHolder {
        ImageView thumb;
        TextView nameText;//礼物名字
        TextView contentText;//礼物内容
        TextView timeText;//礼物时间
        TextView diamondText;//收到多少钻石
        TextView exchangeText;
        CheckBox checkBox;//选择该礼物
        TextView giftToText;//送给谁

        public GiftViewHolder(View convertView) {
            super(convertView);
            thumb = (ImageView) convertView.findViewById(R.id.gift_thumb);
            nameText = (TextView) convertView.findViewById(R.id.user_gift_name);
            contentText = (TextView) convertView.findViewById(R.id.gift_content);
            timeText = (TextView) convertView.findViewById(R.id.gift_time);
            diamondText = (TextView) convertView.findViewById(R.id.num_of_diamond);
            giftToText = (TextView) convertView.findViewById(R.id.zengsong_to);
            checkBox = (CheckBox) convertView.findViewById(R.id.gain_gift);
            exchangeText = (TextView) convertView.findViewById(R.id.tv_exchange);

        }

    }
}
