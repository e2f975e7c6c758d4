/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list, viewed either as buyer or as
 * seller and filtered by status. The role and status live in static fields that the two
 * radio-group listeners change. reload() disables the tabs, clears the adapter and starts an async
 * refresh. OrderAdapter then asks OrderDataSource for pages, which posts role, status and paging
 * to the order-list endpoint and hands the reply to OrderListCallback. bindViewHolder turns each
 * OrderEntity into text, icons, button visibility and per-row click listeners. onResume reloads on
 * every return to the foreground, and onBackPressed resets role and status to their defaults.
 */
package com.app.pinealgland.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.utils.DataUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ResourceAsColor")
public class MyOrderActivity extends BaseActivity {
    /**
     * Static, so these views and filters are shared by every instance of the activity and keep
     * their values after it is destroyed.
     */
    static PullToRefreshListView listView;
    static OrderAdapter adapter;
    static LinearLayout emptyArea;
    /**
     * Role 1 queries by "uid" and shows the seller's level, role 2 queries by "sell_uid" and shows
     * the buyer's level; any other value sends neither id and skips the level icon. Reset to 1 by
     * onBackPressed.
     */
    static int orderRole = 1;
    /**
     * Sent as the "status" request parameter in string form, e.g. 3 becomes "3"; reset to 0 by
     * onBackPressed.
     */
    static int orderStatus = 0;

    ProgressBar loadingBar;
    RadioGroup roleGroup;
    RadioButton buyerTab;
    RadioButton sellerTab;

    //status
    RadioButton allTab;//全部
    RadioButton unfinishedTab;//未完成
    RadioButton commentTab;//待评价
    RadioButton finishTab;//已完成
    RadioButton refundTab;//退款

    //data
    static List<OrderEntity> orders = new ArrayList<OrderEntity>();
    static int pageNumber = 0;

    TextView emptyHint;

    /**
     * Built once with this activity and handed to every adapter.refleshAsync call in reload().
     */
    PagedListAdapter.PageLoadListener refreshCallback = new OrderLoadCallback(this);

    /**
     * Inner adapter; its page size is 20, set in initViews. It binds rows from item_my_order and
     * fetches pages through OrderDataSource.
     */
    class OrderAdapter extends PagedListAdapter<OrderEntity, OrderViewHolder> {
        final MyOrderActivity activity = MyOrderActivity.this;
        /**
         * These values match the literal cases 0 to 5 of the switch in bindViewHolder, which does
         * not use the constants themselves.
         */
        public static final int SERVICE_STATUS_WAIT_PAID = 0;  //待付款
        public static final int SERVICE_STATUS_WAIT_START = 1;  //待开始
        public static final int SERVICE_STATUS_STARTING = 2;  //开始中
        public static final int SERVICE_STATUS_WAIT_COMMENT = 3;  //待评价
        public static final int SERVICE_STATUS_FINISH = 4;  //已结束
        public static final int SERVICE_PAID_BACK = 5;  //已退款

        /**
         * Compared by equals against getServiceType(), so the service type must be exactly "1",
         * "2" or "3" to get an icon.
         */
        public static final String SERVICE_CALL = "1";  //打电话
        public static final String SERVICE_TEXT = "2";  //聊天
        public static final String SERVICE_VIDEO = "3";  //视频

        public OrderAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected OrderViewHolder createViewHolder(View contentView, int position) {
            return new OrderViewHolder(contentView);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_my_order;
        }

        @Override
        protected void bindViewHolder(OrderViewHolder holder, final OrderEntity orderEntity, int position) {
            // Shows the level of the other party: the seller's uid for role 1, the buyer's uid for
            // role 2. Type and level always come from getUserInfo().
            if (orderRole == 1) {
                UserViewHelper.showUserLevel(holder.vIcon, orderEntity.getSell_uid(), orderEntity.getUserInfo().getType(), orderEntity.getUserInfo().getLevel());
            }
            if (orderRole == 2) {
                UserViewHelper.showUserLevel(holder.vIcon, orderEntity.getBuy_uid(), orderEntity.getUserInfo().getType(), orderEntity.getUserInfo().getLevel());
            }
            Picasso.with(initLifecycleHelper()).load(orderEntity.getUserInfo().getPic().getSmall()).into(holder.thumb);
            // getTime() must be a numeric string; anything else throws NumberFormatException and
            // the row fails to bind.
            String date = DataUtil.format(Long.parseLong(orderEntity.getTime()));
            holder.dateView.setText(date);
            holder.nameView.setText(orderEntity.getUserInfo().getUsername());//订单对方的名字

            holder.typeView.setText(orderEntity.getTitle());//订单的详细服务
            holder.priceView.setText("￥" + orderEntity.getMoney());//订单价格

            // Pack type "0" is a single service, whose icon and duration come from the service
            // type. Any other pack type packs two parts into the title, split on "_". For example,
            // "A_B" shows "A" as the type and "B" as the time, so such titles need at least one
            // underscore.
            if ("0".equals(orderEntity.getPackType())) {
                if (orderEntity.getServiceType().equals(SERVICE_CALL)) {
                    holder.timeView.setText("时长" + orderEntity.getServiceDuration() + "分钟");//订单时长
                    holder.serviceTypeIcon.setImageResource(R.drawable.img_voice);
                    // For a call, order type "5" hides the duration line; every other call order
                    // shows it.
                    if (orderEntity.getOrderType().equals("5")) {
                        holder.timeView.setVisibility(View.GONE);
                    } else {
                        holder.timeView.setVisibility(View.VISIBLE);
                    }
                }
                if (orderEntity.getServiceType().equals(SERVICE_TEXT)) {
                    holder.timeView.setText("");
                    holder.serviceTypeIcon.setImageResource(R.drawable.img_word);
                }
                if (orderEntity.getServiceType().equals(SERVICE_VIDEO)) {
                    holder.timeView.setText("时长" + orderEntity.getServiceDuration() + "分钟");//订单时长
                    holder.serviceTypeIcon.setImageResource(R.drawable.order_vedio);
                }
            } else {
                String[] orderTitle = orderEntity.getTitle().split("_");
                holder.typeView.setText(orderTitle[0]);
                holder.timeView.setText(orderTitle[1]);
                holder.timeView.setVisibility(View.VISIBLE);
            }
            // Status must parse as an int. A value outside 0 to 5 matches no case, so the status
            // text and buttons keep whatever a recycled row last showed.
            int status = Integer.parseInt(orderEntity.getServiceStatus());

            switch (status) {
                // Unpaid orders show only the pay button inside the pay area.
                case 0:
                    holder.statusView.setText("待付款");//订单状态
                    holder.statusView.setTextColor(initLifecycleHelper().getResources().getColor(R.color.orange));
                    holder.payArea.setVisibility(View.VISIBLE);
                    holder.payButton.setVisibility(View.VISIBLE);
                    holder.startButton.setVisibility(View.GONE);
                    holder.commentButton.setVisibility(View.GONE);
                    holder.detailButton.setVisibility(View.GONE);
                    break;
                // Orders not yet done show start and detail; pay and comment are hidden.
                case 1:
                    holder.statusView.setText("未完成");
                    holder.statusView.setTextColor(initLifecycleHelper().getResources().getColor(R.color.orange));
                    holder.payArea.setVisibility(View.VISIBLE);
                    holder.commentButton.setVisibility(View.GONE);
                    holder.commentButton.setVisibility(View.GONE);
                    holder.payButton.setVisibility(View.GONE);
                    holder.startButton.setVisibility(View.VISIBLE);
                    holder.detailButton.setVisibility(View.VISIBLE);
                    break;
                // The visibility checks below give the same result as setting GONE directly. In
                // progress, only detail stays visible.
                case 2:
                    holder.statusView.setText("开始中");
                    holder.statusView.setTextColor(initLifecycleHelper().getResources().getColor(R.color.orange));
                    holder.payArea.setVisibility(View.VISIBLE);
                    holder.commentButton.setVisibility(View.GONE);
                    if (holder.payButton.getVisibility() != View.GONE) {
                        holder.payButton.setVisibility(View.GONE);
                    }

                    if (holder.startButton.getVisibility() != View.GONE) {
                        holder.startButton.setVisibility(View.GONE);
                    }
                    holder.detailButton.setVisibility(View.VISIBLE);
                    break;
                // Awaiting a review shows comment and detail, with pay and start hidden.
                case 3:
                    holder.statusView.setText("待评价");
                    holder.statusView.setTextColor(initLifecycleHelper().getResources().getColor(R.color.orange));
                    holder.payArea.setVisibility(View.VISIBLE);
                    if (holder.commentButton.getVisibility() != View.VISIBLE) {
                        holder.commentButton.setVisibility(View.VISIBLE);
                    }
                    if (holder.payButton.getVisibility() != View.GONE) {
                        holder.payButton.setVisibility(View.GONE);
                    }

                    if (holder.startButton.getVisibility() != View.GONE) {
                        holder.startButton.setVisibility(View.GONE);
                    }
                    holder.detailButton.setVisibility(View.VISIBLE);
                    holder.commentButton.setVisibility(View.VISIBLE);
                    break;
                // Finished and refunded orders use the default colour instead of orange and show
                // only the detail button.
                case 4:
                    holder.statusView.setText("已结束");
                    holder.statusView.setTextColor(initLifecycleHelper().getResources().getColor(R.color.bg_default_color));
                    holder.payButton.setVisibility(View.GONE);
                    holder.startButton.setVisibility(View.GONE);
                    holder.commentButton.setVisibility(View.GONE);
                    holder.detailButton.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.statusView.setText("已退款");
                    holder.statusView.setTextColor(initLifecycleHelper().getResources().getColor(R.color.bg_default_color));
                    holder.payButton.setVisibility(View.GONE);
                    holder.startButton.setVisibility(View.GONE);
                    holder.commentButton.setVisibility(View.GONE);
                    holder.detailButton.setVisibility(View.VISIBLE);
                    break;
            }
            //seller cannot pay
            if (orderRole == 2) {
                holder.payButton.setVisibility(View.GONE);
                holder.startButton.setVisibility(View.GONE);
                holder.commentButton.setVisibility(View.GONE);
                holder.detailButton.setVisibility(View.VISIBLE);
                holder.showOrderView.setVisibility(View.VISIBLE);
            } else {
                holder.showOrderView.setVisibility(View.GONE);
            }

            // Listeners are rebuilt on every bind with the current entity, so a recycled row acts
            // on the order it now shows.
            holder.showOrderView.setOnClickListener(new OrderReleaseClickListener(this, orderEntity));
            holder.startButton.setOnClickListener(new OrderChatClickListener(this, orderEntity));
            holder.itemLayout.setOnClickListener(new OrderZoneClickListener(this, orderEntity));
            holder.payButton.setOnClickListener(new OrderEmptyClickListener(this));
            holder.detailButton.setOnClickListener(new OrderDetailClickListener(this, orderEntity));
            //refund
            holder.refundButton.setVisibility("1".equals(orderEntity.getRefunable()) ? View.VISIBLE : View.GONE);

            // The refund button shows when getRefunable() is "1". A pending refund ("1" from
            // getCancelRefun()) forces it visible and relabels it to cancel, even when the order
            // is not refundable.
            if ("1".equals(orderEntity.getCancelRefun())) {
                holder.refundButton.setText("取消退款");
                holder.refundButton.setVisibility(View.VISIBLE);
            } else {
                holder.refundButton.setText("申请退款");
            }

            // The row position goes to the listener so cancelRefund can pass it on to
            // CancelRefundCallback.
            holder.refundButton.setOnClickListener(new OrderRefundClickListener(this, orderEntity, position));
            holder.commentButton.setOnClickListener(new OrderEstimateClickListener(this, orderEntity));
        }

        @Override
        protected PagedDataSource<OrderEntity> createDataSource() {
            return new OrderDataSource();
        }
    }

    /**
     * Looks up every child view of one row once, so binding only reads these fields.
     */
    class OrderViewHolder extends BaseViewHolder2 {
        TextView showOrderView;
        ImageView vIcon;
        ImageView serviceTypeIcon;
        ImageView thumb;
        TextView dateView;
        TextView nameView;
        TextView typeView;
        TextView timeView;
        TextView priceView;
        TextView statusView;
        TextView refundButton;
        TextView commentButton;
        TextView payButton;
        TextView startButton;
        TextView detailButton;
        LinearLayout payArea;
        RelativeLayout itemLayout;

        public OrderViewHolder(View view) {
            super(view);
            showOrderView = (TextView) view.findViewById(R.id.tv_showOrder);
            vIcon = (ImageView) view.findViewById(R.id.order_v);
            thumb = (ImageView) view.findViewById(R.id.my_order_thumb);
            serviceTypeIcon = (ImageView) view.findViewById(R.id.img_serv_type);
            typeView = (TextView) view.findViewById(R.id.order_type);
            statusView = (TextView) view.findViewById(R.id.service_status);
            detailButton = (TextView) view.findViewById(R.id.apply_xiangqing);
            nameView = (TextView) view.findViewById(R.id.my_order_nameLabel);
            timeView = (TextView) view.findViewById(R.id.last_time);
            priceView = (TextView) view.findViewById(R.id.order_price);
            refundButton = (TextView) view.findViewById(R.id.apply_get_back_money);
            payButton = (TextView) view.findViewById(R.id.pay_money_btn);
            startButton = (TextView) view.findViewById(R.id.start_service);
            commentButton = (TextView) view.findViewById(R.id.order_comment);
            payArea = (LinearLayout) view.findViewById(R.id.pay_area);
            itemLayout = (RelativeLayout) view.findViewById(R.id.mine_order_are);
            dateView = (TextView) view.findViewById(R.id.order_date);
        }
    }

    class OrderDataSource implements PagedDataSource<OrderEntity> {

        @Override
        public List<OrderEntity> getPage(int page, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int page, int pageSize, DataCallback<List<OrderEntity>> callback) {
            // Parameters are read from the static role and status when each page is requested. For
            // example, a seller on status 3 asking for page 2 sends sell_uid, status "3", page "2"
            // and pageSize "20".
            Map params = new HashMap();
            if (orderRole == 1) {
                params.put("uid", Account.getInstance().getUid());
            } else if (orderRole == 2) {
                params.put("sell_uid", Account.getInstance().getUid());
            }
            params.put("status", orderStatus + "");
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));
            // Asynchronous; OrderListCallback gets the adapter's callback and delivers the result
            // to it.
            HttpClient.postAsync("https://www.app-backend.example/app/newOrder/orderListV12", HttpClient.getRequestParams(params),
                    new OrderListCallback(this, callback));
        }
    }


    /**
     * 禁用所有选项并重新加载订单列表
     */
    final void reload() {
        // Disabling every tab keeps role and status from changing while a request built from them
        // is running. Re-enabling is left to the load callback.
        buyerTab.setEnabled(false);
        sellerTab.setEnabled(false);
        allTab.setEnabled(false);
        finishTab.setEnabled(false);
        unfinishedTab.setEnabled(false);
        refundTab.setEnabled(false);
        commentTab.setEnabled(false);
        // Clearing first drops rows from the previous filter before the new first page arrives.
        adapter.clear();
        adapter.refleshAsync(refreshCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before listView.setAdapter, because it is where the static adapter is
        // created. initList must run first too, because it assigns listView.
        setContentView(R.layout.activity_my_order);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        ImageView shopHeadportrait = (ImageView) findViewById(R.id.my_order_back);
        emptyArea = (LinearLayout) findViewById(R.id.empty_order_area);
        initViews();
        shopHeadportrait.setOnClickListener(new OrderBackClickListener(this));
        initList();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // reload runs on every resume, including the first, so the list is fetched again whenever
        // the activity comes back.
        reload();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the back key resets the static filters; leaving any other way keeps the last role
        // and status for the next visit.
        orderRole = 1;
        orderStatus = 0;
    }

    void initViews() {
        buyerTab = (RadioButton) findViewById(R.id.textView1);
        sellerTab = (RadioButton) findViewById(R.id.textView2);
        RadioGroup rg_debug = (RadioGroup) findViewById(R.id.order_rg1);

        //status
        allTab = (RadioButton) findViewById(R.id.order_all);
        unfinishedTab = (RadioButton) findViewById(R.id.order_unfinish);
        commentTab = (RadioButton) findViewById(R.id.order_pinjia);
        finishTab = (RadioButton) findViewById(R.id.order_finish);
        refundTab = (RadioButton) findViewById(R.id.order_tuikuan);

        // Page size 20 is passed to every loadPage call as pageSize.
        adapter = new OrderAdapter(this, 20);
        emptyHint = (TextView) findViewById(R.id.order_nolistner);
        roleGroup = (RadioGroup) findViewById(R.id.order_rg);
        // Only account type "1" sees the buyer and seller switch. Null, empty or any other type
        // gets the hint text instead, and the role stays at its current value.
        if (!TextUtils.isEmpty(Account.getInstance().getType()) && Account.getInstance().getType().equals("1")) {
            emptyHint.setVisibility(View.GONE);
            roleGroup.setVisibility(View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.VISIBLE);
            roleGroup.setVisibility(View.GONE);
        }

        // roleGroup changes the role and rg_debug changes the status, both through listener
        // objects that hold this activity.
        roleGroup.setOnCheckedChangeListener(new OrderTypeCheckListener(this));
        rg_debug.setOnCheckedChangeListener(new OrderStatusCheckListener(this));
    }

    private void initList() {
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        // Pull-to-refresh is handled by OrderRefreshListener, which holds this activity.
        listView.setOnRefreshListener(new OrderRefreshListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request code 0 triggers a reload here; other codes and
        // results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case 0:
                reload();
                break;
        }


    }

    //取消退款
    void cancelRefund(String orderId, final int position) {
        // Only the order id is sent. The row position goes to CancelRefundCallback so it can
        // update that row when the reply comes back.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        HttpClient.postAsync("http://www.app-backend.example/app/newOrder/cancelRefun", HttpClient.getRequestParams(params),
                new CancelRefundCallback(this, position));
    }
}
