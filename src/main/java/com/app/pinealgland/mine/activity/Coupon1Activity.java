/*
 * Shows the user's coupons in a paged list and lets the user redeem a code or open the
 * coupon-creation screen. CouponAdapter fetches pages through CouponDataSource, which posts the
 * uid and passes the response to Coupon1QueryCallback; bindCoupon then fills each row. The
 * adapter, list view and empty area are static, so every new instance overwrites them. Redeeming
 * reads the code typed into dialogEdit, and submitPromoCode posts promoCode to the server, with
 * Coupon1ClearCallback handling the reply.
 */
package com.app.pinealgland.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.data.other.PagedDataSource;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Coupon;
import com.app.pinealgland.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表
 */

public class Coupon1Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Static and reassigned on each onCreate, so it always points to the most recently created
     * screen's adapter.
     */
    static CouponAdapter couponAdapter;
    static PullToRefreshListView couponListView;
    /**
     * Page size passed to the adapter, which forwards it to the data source.
     */
    private static int pageSize = 20;
    static LinearLayout emptyCouponArea;
    ProgressBar loadingBar;
    EditText dialogEdit;
    /**
     * submitPromoCode sends whatever value this holds, including the initial value if nothing has
     * assigned it yet.
     */
    String promoCode = "sb";
    /**
     * Receives the outcome of refleshAsync calls made by refreshList.
     */
    PagedListAdapter.PageLoadListener loadListener = new Coupon1ListListener(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Sets up the list and schedules the first load before the other views are looked up.
        createLoadingDialog();

        ImageView backButton = (ImageView) findViewById(R.id.my_coupon_back);
        TextView couponAdd = (TextView) findViewById(R.id.coupon_add);
        RelativeLayout makeCouponArea = (RelativeLayout) findViewById(R.id.make_coupon_area);
        emptyCouponArea = (LinearLayout) findViewById(R.id.empty_coupon_area);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        makeCouponArea.setOnClickListener(this);
        couponAdd.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void createLoadingDialog() {
        couponListView = (PullToRefreshListView) findViewById(R.id.couListView);
        // The pull gesture is disabled, so the list refreshes only through refreshList.
        couponListView.setMode(PullToRefreshBase.Mode.DISABLED);
        couponListView.setOnRefreshListener(new Coupon1RefreshListener(this));
        // The load runnable runs later from the main message queue, after onCreate returns, so the
        // adapter assigned below is already in place.
        new Handler().postAtTime(new Coupon1LoadRunnable(this), 1000);
        couponAdapter = new CouponAdapter(this, pageSize);
        couponListView.setAdapter(couponAdapter);
    }

    /**
     * Shows the refresh indicator and reloads the data through the adapter; loadListener is
     * notified of the result.
     */
    final void refreshList() {
        couponListView.setRefreshing();
        couponAdapter.refleshAsync(loadListener);
    }

    @Override public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.make_coupon_area://生成优惠券
                intent = new Intent();
                intent.setClass(this, CouponInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.my_coupon_back://返回按钮
                intent = new Intent();
                // Backing out always returns RESULT_CANCELED with couponid and limitMoney set to
                // 0.
                intent.putExtra("couponid", 0);
                intent.putExtra("limitMoney", 0);
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.coupon_add://输入兑换码
                View view1 = LayoutInflater.from(this).inflate(R.layout.activity_dialog, null);
                // Kept in a field so the positive-button listener can read the code the user
                // typed.
                dialogEdit = (EditText) view1.findViewById(R.id.dialog_et);
                new AlertDialog.Builder(this).setView(view1)
                        .setPositiveButton("确定", new Coupon1EditDialogListener(this))
                        .setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * Posts the uid and the current promoCode; Coupon1ClearCallback handles the server reply.
     */
    final void submitPromoCode() {
        Log.e("ddddddddddd", promoCode);
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(Account.getInstance().getUid()));//用户id
        map.put("codeNo", promoCode);//兑换码
        HttpClient.postAsync("http://www.app-service.example/app/userPromoCode/add", HttpClient.getRequestParams(map),
                new Coupon1ClearCallback(this));
    }

    /**
     * Only the asynchronous path fetches data; getPage returns null. loadPage sends just the uid,
     * so pageIndex and pageSize never reach the request.
     */
    static class CouponDataSource implements PagedDataSource<Coupon> {
        @Override public List<Coupon> getPage(int pageIndex, int pageSize) {
            return null;
        }
        @Override public void loadPage(int pageIndex, int pageSize, final DataCallback<List<Coupon>> callback) {
            Map<String, String> map = new HashMap<>();
            map.put("uid",Account.getInstance().getUid());
            HttpClient.postAsync("http://www.app-service.example/app/userPromoCode/myPromoCode",
                    HttpClient.getRequestParams(map), new Coupon1QueryCallback(this,callback));

        }
    }

    /**
     * Holds the views of one item_coupon row.
     */
    static class CouponViewHolder extends BaseViewHolder2 {
        private ImageView                    iconView;
        private TextView                     moneyText;
        private TextView                     nameText;
        private TextView                     describeText;
        private TextView                     tipsText;
        private TextView                     remainTimeText;
        private TextView                     endTimeText;
        private LinearLayout                 couponArea;

        public CouponViewHolder(View itemView, Context context, int viewType) {
            super(itemView);
            couponArea = (LinearLayout) itemView.findViewById(R.id.coupon_area);
            moneyText = (TextView) itemView.findViewById(R.id.coupon_money);
            nameText = (TextView) itemView.findViewById(R.id.coupon_name);
            describeText = (TextView) itemView.findViewById(R.id.coupon_describe);
            tipsText = (TextView) itemView.findViewById(R.id.coupon_tips);
            remainTimeText = (TextView) itemView.findViewById(R.id.coupon_remainTime);
            endTimeText = (TextView) itemView.findViewById(R.id.coupon_endTime);
            iconView = (ImageView) itemView.findViewById(R.id.iv_coupon_money);
        }
    }

    /**
     * Static nested adapter; it takes its context and page size from the constructor and gets data
     * from a fresh CouponDataSource.
     */
    static class CouponAdapter extends PagedListAdapter {
        @Override
        protected void bindViewHolder(BaseViewHolder2 baseViewHolder2, Object item, int position) {
            bindCoupon((CouponViewHolder) baseViewHolder2, (Coupon) item, position);
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View rootView, int viewType) {
            return createHolder(rootView, viewType);
        }

        public CouponAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }
        /**
         * Every row uses the same layout, whatever the position.
         */
        @Override protected int getLayoutId(int position) {
            return R.layout.item_coupon;
        }

        protected CouponViewHolder createHolder(View rootView, int viewType) {
            return new CouponViewHolder(rootView, getContext(), viewType);
        }

        @Override protected PagedDataSource<Coupon> createDataSource() {
            return new CouponDataSource();
        }
        protected void bindCoupon(final CouponViewHolder holder, Coupon item, int position) {
            holder.moneyText.setText(item.getMoney());
            holder.nameText.setText(item.getName());
            holder.describeText.setText(item.getDescribe());
            holder.tipsText.setText(item.getTips());
            holder.remainTimeText.setText(item.getRemainTime());
            holder.endTimeText.setText("有效期至:" + item.getEndTime());
            // An enable value of "0" shows the used-coupon background; any other value shows the
            // normal one.
            if (item.getIsEnable().equals("0")) {
                holder.couponArea.setBackgroundResource(R.drawable.coupon_used);
            } else {
                holder.couponArea.setBackgroundResource(R.drawable.coupon_without_selected);
            }
            // Picasso loads the icon into the row's image view asynchronously.
            Picasso.with(getContext()).load(item.getIcon()).into(holder.iconView);
        }

    }


}
