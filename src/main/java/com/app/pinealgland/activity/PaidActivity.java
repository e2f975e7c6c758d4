/*
 * Builds a paid-order screen for the user passed in the "user" extra, showing that user's avatar,
 * name, level and busy state. A CallOrderPresenter fills in prices and decides, through the
 * ComboView callbacks, which of four pay-type radio buttons and which price rows are visible.
 * Order in onCreate matters: views are looked up first, the combo adapter exists before the
 * presenter receives it, and checkDefaultPayType runs last so it sees the visibility the presenter
 * left. A coupon picked in CouponActivity and the checked button both feed presenter.updatePrice.
 * Paying goes through PaywayActivity, and its RESULT_OK reply returns the order to this screen's
 * caller.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.model.ChatModel;
import com.app.pinealgland.activity.presenter.CallOrderPresenter;
import com.app.pinealgland.activity.view.ComboView;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.mine.activity.CouponActivity;
import com.app.pinealgland.model.Combo;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ResourceAsColor")
public class PaidActivity extends BaseActivity implements View.OnClickListener, ComboView {

    private static final int REQUEST_PAYWAY = 2;
    RadioGroup paymentGroup;

    // 权益1按钮布局
    private RadioButton messageRadio;
    // 权益2按钮布局
    private RadioButton speedRadio;
    // 权益3按钮布局
    private RadioButton videoRadio;
    // 权益4按钮布局
    private RadioButton comboRadio;

    private TextView priceLabel;
    private TextView priceText;

    // 减
    private Button minusButton;
    EditText minuteInput;
    private TextView minuteLabel;
    // 加
    private Button plusButton;
    private TextView totalPriceText;
    private TextView payTypeLabel;
    private Button submitButton;

    private TextView couponNumText;

    private TextView couponLabel;
    private TextView totalTimeText;
    /**
     * Set from presenter.getPackTime in initPresenter and overwritten by setComboNote.
     */
    String payPrice;
    String payDesc;
    private RelativeLayout priceLayout;
    private RelativeLayout countLayout;
    private RelativeLayout couponLayout;
    private GridView comboGrid;
    ComboAdapter comboAdapter;
    /**
     * Static, so the coupon limit outlives this activity instance. It is set from each coupon
     * reply and reset to 0 only by the back button.
     */
    static int limitMoney = 0;
    CallOrderPresenter presenter;
    private UserEntity user;
    private static final int REQUEST_COUPON = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newpaid);
        user = getIntent().getParcelableExtra("user");
        initViews();
        initUserInfo();
        initComboGrid();
        initListeners();
        initPresenter();
        checkDefaultPayType();
    }

    /**
     * 检查默认的支付类型
     */
    private void checkDefaultPayType() {
        //这里判断控件是否显示，其实都是用来切换权益的
        if (comboRadio.getVisibility() == View.VISIBLE) {
            // The first visible button wins, in the order combo, video, speed, message; if none is
            // visible, nothing is checked. Visibility at this point is what the ComboView
            // callbacks set during initPresenter.
            paymentGroup.check(comboRadio.getId());
        } else if (videoRadio.getVisibility() == View.VISIBLE) {
            paymentGroup.check(videoRadio.getId());
        } else if (speedRadio.getVisibility() == View.VISIBLE) {
            paymentGroup.check(speedRadio.getId());
        } else if (messageRadio.getVisibility() == View.VISIBLE) {
            paymentGroup.check(messageRadio.getId());
        }
    }

    /**
     * 初始化一个presenter
     */
    private void initPresenter() {
        // The adapter and the call type from the "type" extra are given before init, and the
        // session id from "sid" after it. payDesc and payPrice are read only once init has run.
        presenter = new CallOrderPresenter();
        presenter.setAdapter(comboAdapter);
        presenter.setCallType(getIntent().getStringExtra("type"));
        presenter.init(this, this, user);
        presenter.setSessionId(getIntent().getStringExtra("sid"));
        payDesc = presenter.getPackType();
        payPrice = presenter.getPackTime();
    }

    private void initViews() {
        ImageView backButton = (ImageView) findViewById(R.id.btnBack2);

        paymentGroup = (RadioGroup) findViewById(R.id.rg_paid);

        messageRadio = (RadioButton) findViewById(R.id.messageTB);

        speedRadio = (RadioButton) findViewById(R.id.speedTB);

        videoRadio = (RadioButton) findViewById(R.id.videoTB);

        comboRadio = (RadioButton) findViewById(R.id.rb_combo);
        priceLabel = (TextView) findViewById(R.id.danjiaLabel);

        priceText = (TextView) findViewById(R.id.danjia);

        minusButton = (Button) findViewById(R.id.btnJian);

        plusButton = (Button) findViewById(R.id.btnJia);

        minuteInput = (EditText) findViewById(R.id.fenzhongET);
        couponNumText = (TextView) findViewById(R.id.coupon_num1);
        couponLabel = (TextView) findViewById(R.id.text_coupon);

        couponLayout = (RelativeLayout) findViewById(R.id.layout_coupon);
        countLayout = (RelativeLayout) findViewById(R.id.layout_count);
        priceLayout = (RelativeLayout) findViewById(R.id.layout_price);
        comboGrid = (GridView) findViewById(R.id.gridview);

        payTypeLabel = (TextView) findViewById(R.id.xuzhifuLabel);
        totalPriceText = (TextView) findViewById(R.id.totalLabel);
        submitButton = (Button) findViewById(R.id.xiadanBtn);
        totalTimeText = (TextView) findViewById(R.id.buynum_zongtime);
        minuteLabel = (TextView) findViewById(R.id.fenzhong);
        couponLayout.setOnClickListener(this);

        // 设置返回视图
        backButton.setOnClickListener(this);

        // Whatever setComboDescription writes into this label is drawn struck through.
        totalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 初始化用户的信息
     */
    private void initUserInfo() {
        ImageView img_qin = (ImageView) findViewById(R.id.qinthumb);
        TextView tv_qinLabel = (TextView) findViewById(R.id.qinLabel);
        ImageView imglv = (ImageView) findViewById(R.id.vLabel);
        // Picasso loads the normal-size avatar into the view asynchronously.
        Picasso.with(this).load(user.getPic().getNormal()).into(img_qin);
        tv_qinLabel.setText(user.getUsername());
        UserViewHelper.showUserLevel(imglv, user.getUid(), user.getType(), user.getIsV());
        initBusyState();
    }

    /**
     * 初始化用户当前的状态
     */
    private void initBusyState() {
        ImageView img_line = (ImageView) findViewById(R.id.img_offline_backgroud);
        ImageView img_offline = (ImageView) findViewById(R.id.img_offline);
        // Status codes: "0" hides both overlays, "1" and "3" show an icon without the background,
        // and "2" shows the offline icon over the background. Any other value leaves both views as
        // laid out.
        if (user.getIsBusy().equals("0")) {//在线效果图
            img_offline.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        } else if ("1".equals(user.getIsBusy())) {//忙碌效果图
            img_offline.setVisibility(View.VISIBLE);
            img_offline.setImageResource(R.drawable.icon_is_busy);
            img_line.setVisibility(View.GONE);
        } else if (user.getIsBusy().equals("2")) {//离线效果图
            img_offline.setVisibility(View.VISIBLE);
            img_offline.setImageResource(R.drawable.img_offline);
            img_line.setVisibility(View.VISIBLE);
        } else if ("3".equals(user.getIsBusy())) {
            img_offline.setVisibility(View.VISIBLE);
            img_offline.setImageResource(R.drawable.icon_brest);
            img_line.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Combo的Grid
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initComboGrid() {
        comboAdapter = new ComboAdapter(this);
        comboGrid.setAdapter(comboAdapter);
        // Marks position 1 as checked in the grid; each cell's look still comes from
        // Combo.isSelected() in bindItem.
        comboGrid.setItemChecked(1, true);
        comboGrid.setOnItemClickListener(new ComboItemClickListener(this));
    }

    /**
     * Returns the Combo behind a grid position, cast from the adapter's item.
     */
    @Override
    public Combo getCombo(int position) {
        return (Combo) comboAdapter.getItem(position);
    }

    /**
     * Reads back the text that setComboPrice last wrote into the pay-type label.
     */
    @Override
    public String initLifecycleHelper() {
        return payTypeLabel.getText().toString();
    }

    @Override
    public void handleIntent(Intent orderIntent) {
        // Reuses the supplied intent but points it at PaywayActivity; REQUEST_PAYWAY lets
        // onActivityResult pick out the order it returns.
        orderIntent.setClass(this, PaywayActivity.class);
        startActivityForResult(orderIntent, REQUEST_PAYWAY);
    }

    @Override
    public void showMessage(String message) {
        showToast(message, false);
    }

    private void initListeners() {
        findViewById(R.id.layout_cancel).setOnClickListener(new NoOpClickListener(this));
        paymentGroup.setOnCheckedChangeListener(new PaymentCheckedListener(this));
        plusButton.setOnClickListener(new PaidFirstActionClickListener(this));
        minusButton.setOnClickListener(new PaidSecondActionClickListener(this));
        /**
         * 监听通话分钟数
         */
        minuteInput.addTextChangedListener(new CallTimeTextWatcher(this));
        submitButton.setOnClickListener(new DebouncedPayClickListener(this));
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

    private void showPriceLayout() {
        countLayout.setVisibility(View.VISIBLE);
        priceLayout.setVisibility(View.VISIBLE);
        couponLayout.setVisibility(View.VISIBLE);
        comboGrid.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack2:
                // Clears the static coupon limit so it does not carry over to a later instance of
                // this screen.
                limitMoney = 0;
                finish();
                break;
            case R.id.layout_coupon:
                Intent couponIntent = new Intent();
                couponIntent.setClass(this, CouponActivity.class);
                startActivityForResult(couponIntent, REQUEST_COUPON);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onActivityResult(int acid, int respid, Intent data) {
        super.onActivityResult(acid, respid, data);
        // For the coupon request, the result code itself carries the coupon amount. A reply of 20
        // gives couponValue "20" and shows "￥20.00" with a dark label, while 0 (also
        // RESULT_CANCELED) clears the amount and greys the label. A null intent leaves couponId
        // and limitMoney at 0.
        if (acid == REQUEST_COUPON) {
            couponId = data != null ? data.getIntExtra("couponid", 0) : 0;
            limitMoney = data != null ? data.getIntExtra("limitMoney", 0) : 0;
            couponValue = String.valueOf(respid);
            presenter.setPromoCode(couponValue);
            presenter.setPromoCodeId(couponId);
            if (respid == 0) {
                couponNumText.setText("");
                couponLabel.setTextColor(getResources().getColor(R.color.newpay_coupon_text_hui));
            } else {
                couponNumText.setText("￥" + respid + ".00");
                couponLabel.setTextColor(getResources().getColor(R.color.newpay_coupon_text_hei));
            }
            // Recomputes the price for whichever pay-type button is checked, using the new promo
            // code and id.
            presenter.updatePrice(paymentGroup.getCheckedRadioButtonId());
        }

        // Any request answered with RESULT_OK refreshes the price. For REQUEST_PAYWAY, the reply
        // must carry an "order" parcelable, which finishWithOrder returns to the caller.
        if (respid == RESULT_OK) {
            if (acid == REQUEST_PAYWAY) {
                OrderEntity order = data.getParcelableExtra("order");
                finishWithOrder(order);
            }

            presenter.updatePrice(paymentGroup.getCheckedRadioButtonId());
        }
    }

    /**
     * Service type "2" gets status "2" and every other type gets status "1". The order is then
     * returned under "order" with RESULT_OK, and the screen closes.
     */
    public void finishWithOrder(OrderEntity order) {
        if ("2".equals(order.getServiceType())) {
            order.setServiceStatus("2");
        } else {
            order.setServiceStatus("1");
        }
        // Initialises conversation 1 on the ChatModel obtained for ChatActivity.uid before the
        // screen closes.
        ChatModel.getInstance(ChatActivity.uid, 1).initConversation(1);
        Intent intent = new Intent();
        intent.putExtra("order", order);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setComboDescription(String desc) {
        totalPriceText.setText(desc);
    }

    @Override
    public void setComboPrice(String price) {
        payTypeLabel.setText(price);
    }

    /**
     * Switches to package mode: the combo button and grid appear, while the count, price and
     * coupon rows turn INVISIBLE. INVISIBLE keeps their space in the layout, unlike the GONE that
     * showPriceLayout uses for the grid.
     */
    @Override
    public void syncChatState() {
        comboRadio.setVisibility(View.VISIBLE);
        countLayout.setVisibility(View.INVISIBLE);
        priceLayout.setVisibility(View.INVISIBLE);
        couponLayout.setVisibility(View.INVISIBLE);
        comboGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Per-minute mode: the stepper and minute input are shown, and the unit price comes from the
     * user's call price.
     */
    @Override
    public void setComboTitle(String title) {
        showPriceLayout();
        totalTimeText.setText("购买数量");
        plusButton.setVisibility(View.VISIBLE);
        minuteInput.setVisibility(View.VISIBLE);
        minusButton.setVisibility(View.VISIBLE);
        priceText.setText("元/分钟");
        minuteLabel.setText("分钟");
        priceLabel.setText(this.user.getExtends().getCallPrice());
    }

    /**
     * Fixed-length mode: the stepper is hidden, content is shown as the total duration, and the
     * price comes from the user's text price.
     */
    @Override
    public void setComboDetail(String content) {
        showPriceLayout();
        totalTimeText.setText("总时长");
        plusButton.setVisibility(View.GONE);
        minuteInput.setVisibility(View.GONE);
        minusButton.setVisibility(View.GONE);
        priceText.setText("元");
        minuteLabel.setText(content);
        minuteLabel.setVisibility(View.VISIBLE);
        priceLabel.setText(this.user.getExtends().getTextPrice());
    }

    /**
     * Video mode: the duration label joins the user's video-from value with minutes, the stepper
     * is hidden, and the price comes from the video price. Unlike the other modes, it leaves
     * totalTimeText and priceText untouched.
     */
    @Override
    public void setComboImage(String image) {
        showPriceLayout();
        priceLabel.setText(this.user.getExtends().getVideoPrice());
        minuteLabel.setText(this.user.getExtends().getVideoFrom() + "分钟");
        plusButton.setVisibility(View.GONE);
        minusButton.setVisibility(View.GONE);
        minuteInput.setVisibility(View.GONE);
    }

    /**
     * Returns the raw minute input text; setComboTag writes the same field, so its value is
     * returned until the user edits it.
     */
    @Override
    public String checkKeyboardHeight() {
        return minuteInput.getText().toString();
    }

    @Override
    public void setComboTag(String tag) {
        minuteInput.setText(tag);
    }

    /**
     * These six callbacks mainly toggle the four pay-type buttons. Message is hidden here and
     * shown by selectCombo, speed is hidden by showComboList and shown by hideComboList, combo is
     * hidden by confirmCombo and video by cancelCombo. Their net result decides which button
     * checkDefaultPayType picks.
     */
    @Override
    public void createLoadingDialog() {
        messageRadio.setVisibility(View.GONE);
    }

    @Override
    public void showComboList() {
        speedRadio.setVisibility(View.GONE);
    }

    @Override
    public void hideComboList() {
        speedRadio.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectCombo() {
        messageRadio.setVisibility(View.VISIBLE);
    }

    @Override
    public void confirmCombo() {
        showPriceLayout();
        comboRadio.setVisibility(View.GONE);
    }

    @Override
    public void cancelCombo() {
        showPriceLayout();
        videoRadio.setVisibility(View.GONE);
    }

    /**
     * Overwrites the payPrice first read from presenter.getPackTime.
     */
    @Override
    public void setComboNote(String note) {
        payPrice = note;
    }

    /**
     * Closes the screen without setting a result.
     */
    @Override
    public void refreshCombo() {
        finish();
    }

    private float basePrice = 0;

    /**
     * 总价
     */
    private float totalAmount = 0;
    /**
     * 优惠券Id
     */
    private int couponId = 0;
    /**
     * Last coupon reply's result code as text, "0" until a coupon reply arrives; it is passed to
     * presenter.setPromoCode.
     */
    String couponValue = "0";
    boolean isSubmitting = false;

    /**
     * Grid adapter for combos: every cell uses item_combo and a ComboViewHolder. Selection is
     * drawn from each Combo's own flag rather than from the grid's checked item.
     */
    class ComboAdapter extends ViewHolderAdapter {
        @Override
        protected void bindViewHolder(BaseViewHolder2 holder, Object data, int position) {
            bindItem((ComboViewHolder) holder, (Combo) data, position);
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int position) {
            return createHolder(view, position);
        }

        public ComboAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId(int type) {
            return R.layout.item_combo;
        }

        protected ComboViewHolder createHolder(View view, int position) {
            return new ComboViewHolder(view);
        }

        protected void bindItem(ComboViewHolder holder, Combo combo, int position) {
            holder.label.setText(combo.getDescribe());
            // Selected cells get the selected background and default-colour text, others the
            // normal background and grey text, so rebinding after the flag changes updates the
            // look.
            if (combo.isSelected()) {
                //选中了
                holder.label.setBackgroundResource(R.drawable.combo_selected);
                holder.label.setTextColor(PaidActivity.this.getResources().getColor(R.color.bg_default_color));
            } else {
                holder.label.setBackgroundResource(R.drawable.combo_normal);
                holder.label.setTextColor(PaidActivity.this.getResources().getColor(R.color.gray_normal));
            }
        }
    }

    /**
     * Holds the single tv_combo label that bindItem fills.
     */
    class ComboViewHolder extends BaseViewHolder2 {

        public ComboViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.tv_combo);
        }

        TextView label;

    }
}
