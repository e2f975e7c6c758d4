/*
 * Lets the user pick one of the services a chat member offers, prices it, can apply a coupon, and
 * hands the order to PaywayActivity, then passes the returned order back to its own caller.
 * onCreate reads the user and member-set extras, binds the views, fills the header, adds a tab for
 * each non-null pack, call, video or text offering, and sets up the first tab's mode. Only after
 * that does it wire the click, tab and text listeners. Each mode prices through updatePrice, which
 * stores singlePrice and clears any coupon, so applyCoupon works from the last price set.
 * serviceType, currentMode, selectedComboIndex and the coupon fields are the shared state that
 * submitOrder turns into intent extras.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.ArrayListAdapter;
import com.app.pinealgland.entity.ChatMemberSetEntity;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.mine.activity.CouponActivity;
import com.app.pinealgland.utils.DecimalUtils;
import com.app.pinealgland.utils.ToastUtils;
import com.app.pinealgland.utils.UserPicInfoLoadUtils;
import com.app.pinealgland.widget.XCRoundRectImageView;

import java.util.List;

/**
 *
 * 下单界面
 *
 *
 */
public class PlaceOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView usernameView;
    private ImageView restingView;
    private ImageView servicingView;
    private ImageView canOrderView;
    private Button closeButton;
    private XCRoundRectImageView headView;
    private ImageView offlineView;
    private ImageView levelView;
    private TabLayout serverTypeTabs;
    private TextView unitPriceView;
    private TextView buyNumLabelView;
    private LinearLayout voiceOperateLayout;
    private Button subtractButton;
    /**
     * Holds the call minutes as an integer string; setupCallMode seeds it with 15, and adjustNum
     * and submitOrder parse it.
     */
    EditText numEdit;
    private Button plusButton;
    private LinearLayout notVoiceLayout;
    /**
     * Read-only quantity shown in video and text modes, where the count can't be edited.
     */
    private TextView numView;
    private TextView selectTimeView;
    private TextView selectNumView;
    private LinearLayout discountCouponLayout;
    private TextView discountCouponView;
    private TextView discountMoneyView;
    private ImageView arrowRightView;
    /**
     * Price to pay: the mode's single price, or that price minus a coupon. submitOrder parses its
     * text as needmoney.
     */
    private TextView discountPriceView;
    /**
     * Original price, which initTabSelection strikes through so it reads as the amount before
     * discount.
     */
    private TextView totalPriceView;
    private Button confirmButton;
    private GridView comboGrid;

    /**
     * Both come from the launching intent, and nearly every later step dereferences them.
     */
    private ChatUserEntity chatUser;
    private ChatMemberSetEntity memberSet;
    private ChatMemberSetEntity.Pack packEntity;
    ChatMemberSetEntity.Call callEntity;
    private String level;
    /**
     * One of packType, callType, videoType or textType; initTabSelection sets it from the first
     * tab and submitOrder switches on it.
     */
    int serviceType;
    /**
     * Request codes that let onActivityResult tell a coupon result from a payment result.
     */
    private final int couponRequestCode = 1101;
    private final int orderRequestCode = 1102;

    // 文字订单下单模式
    private final int textByNumberMode = 111;
    private final int textByTimeMode = 112;
    // 调整项目数量的操作
    private final int subtractAction = 113;
    private final int plusAction = 114;
    /**
     * Active text pricing mode; only setTextMode writes it, and submitOrder sends textNumber only
     * in by-count mode.
     */
    private int currentMode;
    /**
     * Coupon id, amount and minimum spend from CouponActivity; resetCoupon sets all three back to
     * zero.
     */
    private  int promoCodeId;
    private  int promoCodeMoney;
    private int limitMoney;
    // The price charged before any coupon, as last shown in discountPriceView.
    private double singlePrice;

    // 订单服务产品类型
    private final int packType = 211;
    private final int videoType = 212;
    private final int callType = 213;
    private final int textType = 214;
    // 传给支付页的类型代码
    private final String typeOneCode = "1";
    private final String typeTwoCode = "2";
    private final String videoTypeCode = "-3";

    /**
     * Index into the pack list of the highlighted combo; the adapter highlights and prices it, and
     * submitOrder sends the pack at this index.
     */
    int selectedComboIndex = 0;
    ComboAdapter comboAdapter;

    private ChatMemberSetEntity.Video videoEntity;
    private ChatMemberSetEntity.Text textEntity;
    /**
     * Time of the last confirm tap in milliseconds, used to ignore repeat taps.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Order matters: the extras must be read before anything uses chatUser or memberSet, the
        // layout must be bound before views are filled, and tabs must exist before the first one
        // is set up.
        initLifecycleHelper();
        syncChatState();
        createLoadingDialog();
        buildTabs();
        initTabSelection();
        // Listeners go on last, so the text watcher is not yet attached when call mode seeds
        // numEdit with 15.
        checkKeyboardHeight();
    }

    /**
     * Reads the chat user, the member's service settings and the level string from the launching
     * intent; the intent is expected to carry extras.
     */
    private void initLifecycleHelper() {
        Bundle bundle = getIntent().getExtras();
        chatUser = bundle.getParcelable("userEntity");
        memberSet = bundle.getParcelable("memberSetEntity");
        level = bundle.getString("level");
    }

    /**
     * Inflates the order layout and binds every view field that the later setup methods rely on.
     */
    private void syncChatState() {
        setContentView(R.layout.activity_place_order);

        usernameView = (TextView) findViewById(R.id.tv_username);
        restingView = (ImageView) findViewById(R.id.iv_resting);
        servicingView = (ImageView) findViewById(R.id.iv_servicing);
        canOrderView = (ImageView) findViewById(R.id.iv_can_order);
        closeButton = (Button) findViewById(R.id.btn_close);
        headView = (XCRoundRectImageView) findViewById(R.id.iv_user_head);
        offlineView = (ImageView) findViewById(R.id.iv_offline);
        levelView = (ImageView) findViewById(R.id.iv_level);
        serverTypeTabs = (TabLayout) findViewById(R.id.tl_server_type);
        unitPriceView = (TextView) findViewById(R.id.tv_unit_price);
        buyNumLabelView = (TextView) findViewById(R.id.tv_buy_num);
        voiceOperateLayout = (LinearLayout) findViewById(R.id.ll_voice_operate);
        subtractButton = (Button) findViewById(R.id.btn_subtract);
        numEdit = (EditText) findViewById(R.id.et_num);
        plusButton = (Button) findViewById(R.id.btn_plus);
        notVoiceLayout = (LinearLayout) findViewById(R.id.ll_not_voice);
        numView = (TextView) findViewById(R.id.tv_num);
        selectTimeView = (TextView) findViewById(R.id.tv_select_time);
        selectNumView = (TextView) findViewById(R.id.tv_select_num);
        discountCouponLayout = (LinearLayout) findViewById(R.id.ll_discount_coupon);
        discountCouponView = (TextView) findViewById(R.id.tv_discount_coupon);
        discountMoneyView = (TextView) findViewById(R.id.tv_discount_money);
        arrowRightView = (ImageView) findViewById(R.id.iv_arrow_right);
        discountPriceView = (TextView) findViewById(R.id.tv_discount_price);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        comboGrid = (GridView) findViewById(R.id.gv_combo);
    }

    /**
     * Routes the clickable views to onClick, which switches on the view id, and attaches the
     * tab-selection and text-change listeners, each given this activity.
     */
    private void checkKeyboardHeight() {

        closeButton.setOnClickListener(this);
        discountCouponLayout.setOnClickListener(this);
        selectTimeView.setOnClickListener(this);
        selectNumView.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        serverTypeTabs.setOnTabSelectedListener(new PlaceOrderTabListener(this));
        numEdit.addTextChangedListener(new PlaceOrderTimeWatcher(this));
    }

    /**
     * Fills the header with name, head image and level badge. It shows the offline marker when
     * offline is "1", and one of the resting, can-order or servicing badges for service text "3",
     * "2" or "1"; any other value hides all three badges.
     */
    private void createLoadingDialog() {
        usernameView.setText(chatUser.getUsername());
        UserPicInfoLoadUtils.loadPic(UserPicInfoLoadUtils.getHeadUrl(chatUser.getUid(), 2), headView);
        UserPicInfoLoadUtils.setUserLevel(level, levelView);

        // INVISIBLE keeps the marker's space in the layout, unlike the GONE used for the status
        // badges.
        offlineView.setVisibility("1".equals(chatUser.getOffline()) ? View.VISIBLE : View.INVISIBLE);

        restingView.setVisibility("3".equals(chatUser.getServiceText()) ? View.VISIBLE : View.GONE);
        canOrderView.setVisibility("2".equals(chatUser.getServiceText()) ? View.VISIBLE : View.GONE);
        servicingView.setVisibility("1".equals(chatUser.getServiceText()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds a tab for each non-null offering in the fixed order pack, call, video, text. Each tab
     * is tagged with its entity so its kind can be recovered with instanceof, and the entities are
     * kept in fields for the mode setups.
     */
    private void buildTabs() {
        packEntity = memberSet.getPack();
        if (packEntity != null) {
            TabLayout.Tab packTab = serverTypeTabs.newTab();
            packTab.setText("套餐");
            packTab.setTag(packEntity);
            serverTypeTabs.addTab(packTab);
        }

        callEntity = memberSet.getCall();
        if (callEntity != null) {
            TabLayout.Tab callTab = serverTypeTabs.newTab();
            callTab.setText("通话");
            callTab.setTag(callEntity);
            serverTypeTabs.addTab(callTab);
        }

        videoEntity = memberSet.getVideo();
        if (videoEntity != null) {
            TabLayout.Tab videoTab = serverTypeTabs.newTab();
            videoTab.setText("视频");
            videoTab.setTag(videoEntity);
            serverTypeTabs.addTab(videoTab);
        }

        textEntity = memberSet.getText();
        if (textEntity != null) {
            TabLayout.Tab textTab = serverTypeTabs.newTab();
            textTab.setText("文字");
            textTab.setTag(textEntity);
            serverTypeTabs.addTab(textTab);
        }
    }

    /**
     * Sets up the screen for whichever offering came first, relying on buildTabs having added at
     * least one tab.
     */
    private void initTabSelection() {
        // The strike-through is set once here; later price updates only change the text.
        totalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TabLayout.Tab firstTab = serverTypeTabs.getTabAt(0);
        Object object = firstTab.getTag();

        if (object instanceof ChatMemberSetEntity.Pack) {
            // 套餐
            serviceType = packType;
            comboGrid.setVisibility(View.VISIBLE);

            // The adapter's getView prices the selected pack, so the first pack
            // (selectedComboIndex 0) sets the price when the grid is drawn rather than here.
            List<ChatMemberSetEntity.Pack.PackType> packTypes = packEntity.getPackList();
            comboAdapter = new ComboAdapter(packTypes, this);
            comboGrid.setAdapter(comboAdapter);
            comboGrid.setOnItemClickListener(new PlaceOrderItemClickListener(this));

        } else if (object instanceof ChatMemberSetEntity.Call) {
            // 通话
            serviceType = callType;
            setupCallMode();

        } else if (object instanceof ChatMemberSetEntity.Video) {
            // 视频
            serviceType = videoType;
            setupVideoMode();
            
        } else if (object instanceof ChatMemberSetEntity.Text) {
            // 文字
            serviceType = textType;
            setupTextMode();
        }
    }

    /**
     * 设置视频模式
     */
    void setupVideoMode() {
        comboGrid.setVisibility(View.GONE);
        voiceOperateLayout.setVisibility(View.GONE);
        notVoiceLayout.setVisibility(View.VISIBLE);
        // The count/time toggle belongs to text mode only.
        selectNumView.setVisibility(View.GONE);
        selectTimeView.setVisibility(View.GONE);
        buyNumLabelView.setText("总数量");
        unitPriceView.setText("￥" + videoEntity.getVideoPrice() + "/分钟");
        numView.setText(videoEntity.getVideoFrom() + "分钟");
        // Video length is fixed at videoFrom minutes, so single and total match: a price of "2"
        // and videoFrom "30" give 60.00. If either string fails to parse, the stack trace is
        // printed and the previous price and coupon stay on screen.
        try {
            double price = Double.parseDouble(videoEntity.getVideoPrice());
            double videoFrom = Double.parseDouble(videoEntity.getVideoFrom());
            updatePrice(price * videoFrom, price * videoFrom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置通话模式
     */
    void setupCallMode() {
        comboGrid.setVisibility(View.GONE);
        buyNumLabelView.setText("购买数量");
        unitPriceView.setText("￥" + callEntity.getCallPrice() + "/分钟");
        voiceOperateLayout.setVisibility(View.VISIBLE);
        notVoiceLayout.setVisibility(View.GONE);
        // Call mode starts at 15 minutes, the least submitOrder accepts. The price is read back
        // from the field, so a price of "3" gives 45.00.
        numEdit.setText("15");
        try {
            double price = Double.parseDouble(callEntity.getCallPrice());
            double num = Double.parseDouble(numEdit.getText().toString());
            updatePrice(price * num, price * num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置文字模式
     */
    void setupTextMode() {
        comboGrid.setVisibility(View.GONE);
        voiceOperateLayout.setVisibility(View.GONE);
        notVoiceLayout.setVisibility(View.VISIBLE);
        // By-count pricing is offered only when textNumber is set and not "0"; otherwise the
        // toggle is hidden and only by-time pricing remains.
        if (TextUtils.isEmpty(textEntity.getTextNumber()) || "0".equals(textEntity.getTextNumber())) {
            selectNumView.setVisibility(View.GONE);
            selectTimeView.setVisibility(View.GONE);
        } else {
            selectNumView.setVisibility(View.VISIBLE);
            selectTimeView.setVisibility(View.VISIBLE);
        }
        // Text mode always opens in by-time pricing.
        setTextMode(textByTimeMode);
    }

    /**
     * 显示套餐并重置选中项
     */
    void resetComboSelection() {
        // comboAdapter is created only when the pack tab came first. Going back to index 0 and
        // notifying the adapter makes getView rebind the first pack, which reprices the order
        // through updatePrice.
        comboGrid.setVisibility(View.VISIBLE);
        selectedComboIndex = 0;
        comboAdapter.notifyDataSetChanged();
    }

    /**
     * Switches text pricing between by-count and by-time, filling one toggle and outlining the
     * other. It reprices with single and total equal, since text orders carry no separate original
     * price.
     */
    private void setTextMode(int mode) {
        currentMode = mode;
        switch (currentMode) {
            case textByNumberMode:
                selectNumView.setTextColor(Color.parseColor("#ffffff"));
                selectNumView.setBackgroundResource(R.drawable.solid_2abbb4_right_shape);
                selectTimeView.setTextColor(Color.parseColor("#2abbb4"));
                selectTimeView.setBackgroundResource(R.drawable.wireframe_2abbb4_left_shape);
                unitPriceView.setText("￥" + textEntity.getTextNumberPrice());
                buyNumLabelView.setText("总数量");
                numView.setText(textEntity.getTextNumber() + "条消息");
                try {
                    double price = Double.parseDouble(textEntity.getTextNumberPrice());
                    updatePrice(price, price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case textByTimeMode:
                selectNumView.setTextColor(Color.parseColor("#2abbb4"));
                selectNumView.setBackgroundResource(R.drawable.wireframe_2abbb4_right_shape);
                selectTimeView.setTextColor(Color.parseColor("#ffffff"));
                selectTimeView.setBackgroundResource(R.drawable.solid_2abbb4_left_shape);
                unitPriceView.setText("￥" + textEntity.getTextPrice());
                buyNumLabelView.setText("总时长");
                // textMin is shown as given, with no unit added.
                numView.setText(textEntity.getTextMin());
                try {
                    double price = Double.parseDouble(textEntity.getTextPrice());
                    updatePrice(price, price);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Steps the call minutes by one with no floor, so the count can go below 15 until submitOrder
     * rejects it; 15 becomes 14 after subtract. numEdit must hold an integer or parseInt throws.
     */
    private void adjustNum(int action) {
        int num = Integer.parseInt(numEdit.getText().toString());
        switch (action) {
            case subtractAction:
                numEdit.setText(String.valueOf(--num));
                break;
            case plusAction:
                numEdit.setText(String.valueOf(++num));
                break;
        }
    }

    /**
     * Clears any coupon first, since its discount was worked from the old price. It then stores
     * singlePrice for applyCoupon and shows both prices to two decimal places.
     */
    void updatePrice(double singlePrice, double totalPrice) {
        resetCoupon();
        this.singlePrice = singlePrice;
        discountPriceView.setText(DecimalUtils.format(singlePrice, 2));
        totalPriceView.setText(DecimalUtils.format(totalPrice, 2));
    }

    /**
     * Returns the coupon row to its unselected look and zeroes the coupon fields, so submitOrder
     * then sends promoCodeId 0 and promoCodeMoney "0".
     */
    private void resetCoupon() {
        discountMoneyView.setVisibility(View.INVISIBLE);
        arrowRightView.setVisibility(View.VISIBLE);
        discountCouponView.setTextColor(getResources().getColor(R.color.newpay_coupon_text_hui));
        promoCodeId = 0;
        promoCodeMoney = 0;
        limitMoney = 0;
    }

    /**
     * Shows the chosen coupon as applied and writes the reduced price into discountPriceView.
     * singlePrice itself is left unchanged, so a later updatePrice starts again from the price
     * without the coupon.
     */
    private void applyCoupon() {
        discountMoneyView.setVisibility(View.VISIBLE);
        arrowRightView.setVisibility(View.GONE);
        discountCouponView.setTextColor(getResources().getColor(R.color.newpay_coupon_text_hei));

        // The coupon works from the price charged without it, which for a pack is its rate price
        // rather than the struck-through original. Example: a price of 120.00 with a coupon of 30
        // and a limit of 100 shows 90.0 as the price to pay. With a coupon of 150 the result is
        // -30, so the price shows 0.00.
        try {
            // The check is inclusive, so a price exactly equal to limitMoney still qualifies. A
            // limit of 0 lets any price through.
            if (singlePrice >= limitMoney) {
                // The amount is an int, so ".00" is appended by hand: 30 shows as ￥30.00.
                discountMoneyView.setText("￥" + promoCodeMoney + ".00");
                double result = DecimalUtils.round(singlePrice - promoCodeMoney, 2);
                if (result < 0) {
                    discountPriceView.setText("0.00");
                } else {
                    discountPriceView.setText(String.valueOf(result));
                }
            } else {
                // Below the minimum spend the coupon is refused and cleared.
                ToastUtils.showToast("亲只有消费在" + limitMoney + "元以上才能使用优惠券哦");
                resetCoupon();
            }
        } catch (Exception e) {
            // A failure drops the coupon entirely, rather than leaving the coupon views half
            // applied.
            resetCoupon();
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                long currentClickTime = System.currentTimeMillis();
                // Confirm taps within 2000 ms of the previous tap are ignored, and lastClickTime
                // moves on every tap. Taps at 0, 1500 and 3000 ms therefore submit only once. The
                // first tap always passes because lastClickTime starts at 0.
                if ((currentClickTime - lastClickTime) > 2000) {
                    submitOrder();
                }
                lastClickTime = currentClickTime;
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_subtract:
                adjustNum(subtractAction);
                break;
            case R.id.btn_plus:
                adjustNum(plusAction);
                break;
            case R.id.tv_select_time:
                setTextMode(textByTimeMode);
                break;
            case R.id.tv_select_num:
                setTextMode(textByNumberMode);
                break;
            case R.id.ll_discount_coupon:
                Intent selectCouponIntent = new Intent(this, CouponActivity.class);
                // The chosen coupon comes back through onActivityResult under couponRequestCode.
                startActivityForResult(selectCouponIntent, couponRequestCode);
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // A call under 15 minutes is not submitted: the field goes back to 15 and the user must
        // confirm again.
        if (serviceType == callType && Integer.parseInt(numEdit.getText().toString()) < 15) {
            ToastUtils.showToast("通话购买时长不能小于15分钟");
            numEdit.setText("15");
        } else {
            Intent intent = new Intent(this, PaywayActivity.class);
            String type = "";
            switch (serviceType) {
                case packType:
                    List<ChatMemberSetEntity.Pack.PackType> packTypes = packEntity.getPackList();
                    ChatMemberSetEntity.Pack.PackType packType = packTypes.get(selectedComboIndex);
                    String packcode = packType.getPackType();
                    intent.putExtra("packType", packcode);
                    // Pack codes "1" to "3" are sent as type "1" with a time cut from the title
                    // before "分", so a title of "30分钟" sends "30". Any other pack code is sent as
                    // type "2" with no time.
                    if ("1".equals(packcode) || "2".equals(packcode) || "3".equals(packcode)) {
                        type = typeOneCode;
                        intent.putExtra("time", packType.getTitle().substring(0, packType.getTitle().indexOf("分")));
                    } else {
                        type = typeTwoCode;
                    }
                    break;
                case videoType:
                    type = videoTypeCode;
                    intent.putExtra("time", videoEntity.getVideoFrom());
                    break;
                case callType:
                    type = typeOneCode;
                    intent.putExtra("time", numEdit.getText().toString());
                    break;
                case textType:
                    // The shown price is also sent as textFrom, and textNumber only in by-count
                    // mode.
                    intent.putExtra("textFrom", discountPriceView.getText().toString());
                    if (currentMode == textByNumberMode) {
                        intent.putExtra("textNumber", textEntity.getTextNumber());
                    }
                    type = typeTwoCode;
                    break;
            }
            intent.putExtra("type", type);
            intent.putExtra("name", chatUser.getUsername());
            // needmoney is parsed from the shown price, so it includes any applied coupon; a price
            // clamped to "0.00" sends 0.0.
            intent.putExtra("needmoney", Float.valueOf(discountPriceView.getText().toString()));
            intent.putExtra("fuWuId", chatUser.getUid());
            intent.putExtra("promoCodeMoney", String.valueOf(promoCodeMoney));
            intent.putExtra("promoCodeId", promoCodeId);
            intent.putExtra("demandGold", memberSet.getDemandGold());
            // The payment result returns through onActivityResult under orderRequestCode.
            startActivityForResult(intent, orderRequestCode);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, leaving price and coupon as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == couponRequestCode) {
                promoCodeId = data.getIntExtra("couponid", 0);
                promoCodeMoney = data.getIntExtra("money", 0);
                limitMoney = data.getIntExtra("limitMoney", 0);
                // An id of 0 means no coupon was chosen, so the coupon row is not shown as
                // applied.
                if(promoCodeId != 0){
                    applyCoupon();
                }
            } else if (requestCode == orderRequestCode) {
                OrderEntity orderEntity = data.getParcelableExtra("order");
                // An order with service type "2" gets status "2" and any other gets "1". The order
                // is then passed to this screen's caller and the screen closes.
                if ("2".equals(orderEntity.getServiceType())) {
                    orderEntity.setServiceStatus("2");
                } else {
                    orderEntity.setServiceStatus("1");
                }
                Intent intent = new Intent();
                intent.putExtra("order", orderEntity);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Renders pack titles in the grid and, while doing so, prices the order from the selected
     * pack.
     */
    class ComboAdapter extends ArrayListAdapter<ChatMemberSetEntity.Pack.PackType> {

        public ComboAdapter(List<ChatMemberSetEntity.Pack.PackType> list, Context c) {
            super(list, c);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ComboViewHolder holder;
            // Recycles cells through a holder kept in the view tag, so findViewById runs once per
            // inflated cell.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_combo, null);
                holder = new ComboViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ComboViewHolder) convertView.getTag();
            }

            ChatMemberSetEntity.Pack.PackType packType = (ChatMemberSetEntity.Pack.PackType) getItem(position);
            holder.titleView.setText(packType.getTitle());

            if (selectedComboIndex == position) {
                holder.titleView.setBackgroundResource(R.drawable.combo_selected);
                holder.titleView.setTextColor(PlaceOrderActivity.this.getResources().getColor(R.color.bg_default_color));
                // The selected pack's rate price becomes singlePrice and its original price the
                // struck-through total. This runs each time the selected cell is bound, and each
                // run clears any applied coupon through updatePrice.
                try {
                    double singlePrice = Double.parseDouble(packType.getRatePrice());
                    double totalPrice = Double.parseDouble(packType.getOriginalPrice());
                    updatePrice(singlePrice, totalPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.titleView.setBackgroundResource(R.drawable.combo_normal);
                holder.titleView.setTextColor(PlaceOrderActivity.this.getResources().getColor(R.color.gray_normal));
            }

            return convertView;
        }

        /**
         * Caches the title view of one grid cell.
         */
        class ComboViewHolder {
            TextView titleView;

            public ComboViewHolder(View convertView) {
                titleView = (TextView) convertView.findViewById(R.id.tv_combo);
            }
        }
    }
}
