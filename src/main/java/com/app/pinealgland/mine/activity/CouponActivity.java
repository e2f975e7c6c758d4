/*
 * Shows the user's coupons in a pull-to-refresh list and returns the chosen one to the caller. The
 * list, the adapter and the area views are package-private statics: each onCreate replaces them,
 * and the listener and callback classes of this package can reach them without an instance.
 * CouponAdapter pages through CouponLoader, which posts the uid and hands the reply to
 * CouponQueryCallback. CouponLoadRunnable starts the first load, and refreshCoupons starts later
 * ones; redeeming a typed code goes through the dialog, submitCoupon and CouponClearCallback.
 */
package com.app.pinealgland.mine.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.activity.PaidActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择优惠券: lists the user's coupons for an order; tapping a usable one hands back its id
 * ("couponid"), amount ("money") and minimum order ("limitMoney"). PaidActivity reads the amount
 * from the result code instead, so for that caller the result code is the amount; every other
 * caller gets RESULT_OK. Back returns no coupon (id 0).
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    static CouponAdapter couponAdapter;
    static PullToRefreshListView couponListView;
    static List<Coupon> couponList = new ArrayList<>();
    static RelativeLayout makeCouponArea;
    static LinearLayout emptyCouponArea;
    /**
     * Passed to the adapter as its page size. CouponLoader's request carries only the uid, so the
     * server decides how many coupons come back.
     */
    private static int pageSize = 20;
    ProgressBar loadingBar;
    EditText dialogEditText;
    /**
     * Starts empty. submitCoupon sends whatever this holds at the moment it runs, so it must be
     * set before that call.
     */
    String couponCode = "";
    /**
     * Created together with the activity and passed to every refleshAsync call in refreshCoupons.
     */
    PagedListAdapter.PageLoadListener refreshListener = new CouponListListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        ImageView backButton = (ImageView) findViewById(R.id.my_coupon_back);
        TextView couponAdd = (TextView) findViewById(R.id.coupon_add);
        makeCouponArea = (RelativeLayout) findViewById(R.id.make_coupon_area);
        emptyCouponArea = (LinearLayout) findViewById(R.id.empty_coupon_area);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        // Shown by CouponQueryCallback once at least one coupon exists.
        makeCouponArea.setVisibility(View.GONE);
        makeCouponArea.setOnClickListener(this);
        couponAdd.setOnClickListener(this);
        backButton.setOnClickListener(this);

        couponListView = (PullToRefreshListView) findViewById(R.id.couListView);
        // Pull-down only: the list can be refreshed but has no pull-up paging.
        couponListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        couponListView.setOnRefreshListener(new CouponRefreshListener(this));
        couponListView.setOnItemClickListener(this);
        couponAdapter = new CouponAdapter(this, pageSize);
        couponListView.setAdapter(couponAdapter);
        // Posting defers the first load until onCreate has returned. The Handler made here is
        // bound to the main thread's looper.
        new Handler().post(new CouponLoadRunnable(this));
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
     * Reloads the coupons from the first page.
     */
    final void refreshCoupons() {
        // Empties the shared couponList before refleshAsync reloads from the first page and
        // reports to refreshListener.
        couponList.clear();
        loadingBar.setVisibility(View.VISIBLE);
        couponAdapter.refleshAsync(refreshListener);
    }

    /**
     * Redeems the code typed in the dialog; CouponClearCallback reloads the list afterwards.
     */
    final void submitCoupon() {
        Map<String, String> map = new HashMap<>();
        // The uid and couponCode are the only fields posted.
        map.put("uid", String.valueOf(Account.getInstance().getUid()));
        map.put("codeNo", couponCode);
        HttpClient.postAsync("http://www.app-service.example/app/userPromoCode/add", HttpClient.getRequestParams(map),
                new CouponClearCallback(this));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.make_coupon_area:
                startActivity(new Intent(this, CouponInfoActivity.class));
                break;
            case R.id.my_coupon_back:
                // Back sets no "money" extra, so a caller reading it gets its own default value;
                // the result code is RESULT_CANCELED.
                intent = new Intent();
                intent.putExtra("couponid", 0);
                intent.putExtra("limitMoney", 0);
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.coupon_add:
                View dialogView = LayoutInflater.from(this).inflate(R.layout.activity_dialog, null);
                // Kept in a field and replaced each time the dialog opens, so the text box of the
                // latest dialog can still be reached after this method returns.
                dialogEditText = (EditText) dialogView.findViewById(R.id.dialog_et);
                new AlertDialog.Builder(this).setView(dialogView)
                        .setPositiveButton("确定", new CouponEditDialogListener(this))
                        .setNegativeButton("取消", null).show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through the parent's adapter accounts for any header rows the list
        // adds. Items that are not a Coupon, such as those rows, are ignored.
        Object item = parent.getAdapter().getItem(position);
        if (!(item instanceof Coupon)) {
            return;
        }
        Coupon coupon = (Coupon) item;
        // isEnable "0" is a used or expired coupon.
        if ("0".equals(coupon.getIsEnable())) {
            showToast("该优惠券不可用", false);
            return;
        }
        // Amounts are truncated: "5.00" and "5.99" both give 5.
        int money = toInt(coupon.getMoney());
        Intent intent = new Intent();
        intent.putExtra("couponid", toInt(coupon.getId()));
        intent.putExtra("money", money);
        intent.putExtra("limitMoney", toInt(coupon.getLimitMoney()));
        ComponentName caller = getCallingActivity();
        // getCallingActivity is non-null only when this screen was started for a result. For
        // PaidActivity, a coupon worth 10 returns result code 10, and an amount of 0 gives code 0,
        // the same value as RESULT_CANCELED.
        if (caller != null && PaidActivity.class.getName().equals(caller.getClassName())) {
            setResult(money, intent);
        } else {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Whole units of a server number ("5", "5.00"); empty or malformed text counts as 0.
     */
    private static int toInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // The cast truncates toward zero and saturates: "-2.5" gives -2, "1e20" gives
            // Integer.MAX_VALUE, and "NaN" gives 0.
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Data source of CouponAdapter. getPage supplies nothing; loadPage is the method that fetches.
     */
    static class CouponLoader implements PagedDataSource<Coupon> {
        @Override
        public List<Coupon> getPage(int pageIndex, int pageSize) {
            return null;
        }

        @Override
        public void loadPage(int pageIndex, int pageSize, DataCallback<List<Coupon>> callback) {
            // pageIndex and pageSize are not sent, so every call posts the same request for the
            // current uid, whatever page is asked for.
            Map<String, String> map = new HashMap<>();
            map.put("uid", Account.getInstance().getUid());
            HttpClient.postAsync("http://www.app-service.example/app/userPromoCode/myPromoCode",
                    HttpClient.getRequestParams(map), new CouponQueryCallback(this, callback));
        }
    }

    /**
     * Looks up the row's views once, when the holder is created, so bindViewHolder can reuse them.
     */
    static class CouponViewHolder extends BaseViewHolder2 {
        ImageView iconView;
        TextView moneyText;
        TextView nameText;
        TextView describeText;
        TextView tipsText;
        TextView remainTimeText;
        TextView endTimeText;
        LinearLayout couponArea;

        CouponViewHolder(View itemView) {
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
     * Uses one row layout for every type; the loader and holder above plug into PagedListAdapter's
     * hooks.
     */
    static class CouponAdapter extends PagedListAdapter<Coupon, CouponViewHolder> {

        CouponAdapter(Context context, int pageSize) {
            super(context, pageSize);
        }

        @Override
        protected int getLayoutId(int type) {
            return R.layout.item_coupon;
        }

        @Override
        protected CouponViewHolder createViewHolder(View itemView, int type) {
            return new CouponViewHolder(itemView);
        }

        @Override
        protected PagedDataSource<Coupon> createDataSource() {
            return new CouponLoader();
        }

        @Override
        protected void bindViewHolder(CouponViewHolder holder, Coupon item, int position) {
            holder.moneyText.setText(item.getMoney());
            holder.nameText.setText(item.getName());
            holder.describeText.setText(item.getDescribe());
            holder.tipsText.setText(item.getTips());
            holder.remainTimeText.setText(item.getRemainTime());
            holder.endTimeText.setText("有效期至:" + item.getEndTime());
            // This is the same isEnable "0" test as in onItemClick, so the rows drawn as used are
            // exactly the ones that refuse selection.
            if ("0".equals(item.getIsEnable())) {
                holder.couponArea.setBackgroundResource(R.drawable.coupon_used);
            } else {
                holder.couponArea.setBackgroundResource(R.drawable.coupon_without_selected);
            }
            // Picasso replaces any earlier request for this recycled image view, so the row ends
            // up with the icon of its current item.
            Picasso.with(holder.iconView.getContext()).load(item.getIcon()).into(holder.iconView);
        }
    }
}
