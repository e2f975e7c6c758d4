/*
 * A popup that shows gifts from GiftCatalog.getBigGifts in pages of six grid cells with a dot row,
 * along with the coin balance held in AppApplication.goldNum. A tapped cell goes through
 * GiftItemClickListener to purchaseGift, which posts the request and tells the PurchaseListener at
 * once; GiftPurchaseCallback later writes back the server balance. GoldReceiver is registered in
 * showPopupWindow and unregistered by GiftWindowDismissListener, so the window must be shown
 * through showPopupWindow before it is dismissed. The helper classes in this package use its
 * package-private fields directly.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.GiftMessage;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.GiftCatalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPlayTourWindow extends PopupWindow {

    /**
     * Only VERTICAL is ever compared against: a columns value of 1 makes the window vertical, and
     * any other value makes it horizontal.
     */
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    private List<GiftMessage> gifts;
    /**
     * GiftItemClickListener, PurchaseConfirmListener, GiftPurchaseCallback and GoldReceiver all
     * rewrite this balance text.
     */
    TextView goldText;
    /**
     * setupViews sets this count of pages and dots once, and DotPageListener reads it.
     */
    int pageCount;
    LinearLayout dotLayout;
    private boolean vertical;
    private int columns = 2;
    Activity activity;
    private String toUid;
    private String subId;
    private String purchaseType;
    PurchaseListener listener;
    final GoldReceiver goldReceiver;

    public GiftPlayTourWindow(Activity activity, String toUid, String subId, String purchaseType,
                              int columns, PurchaseListener listener) {
        this.activity = activity;
        this.toUid = toUid;
        this.subId = subId;
        this.purchaseType = purchaseType;
        this.listener = listener;
        this.columns = columns;
        // A vertical window wraps its width, fills the height and sits at the right edge. A
        // horizontal window fills the width, wraps the height and sits at the bottom.
        vertical = columns == VERTICAL;
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        int resId = vertical ? R.layout.activity_gift_play_tour_vertical :
                R.layout.activity_gift_play_tour;
        View contentView = inflater.inflate(resId, null);
        setContentView(contentView);
        setWidth(vertical ? ViewGroup.LayoutParams.WRAP_CONTENT :
                ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(vertical ? ViewGroup.LayoutParams.MATCH_PARENT :
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The transparent background drawable is what lets outside touches dismiss the window on
        // older platform releases.
        ColorDrawable dw = new ColorDrawable(0x0);
        setBackgroundDrawable(dw);
        setupViews(contentView);
        goldReceiver = new GoldReceiver();
        setOnDismissListener(new GiftWindowDismissListener(this));
    }

    public void showPopupWindow(View parent) {
        // This works as a toggle: a window that is already showing is dismissed instead, which
        // fires GiftWindowDismissListener.
        if (!isShowing()) {
            try {
                // Registering here pairs with the unregister in the dismiss listener. Any
                // exception in these steps is swallowed, and the remaining steps are skipped.
                activity.registerReceiver(goldReceiver, new IntentFilter("order_refund_goldNum"));
                showAtLocation(parent, vertical ? Gravity.RIGHT : Gravity.BOTTOM, 0, 0);
                if (listener instanceof GiftWindowCallback) ((GiftWindowCallback) listener).onChange(true);
                goldText.setText(AppApplication.goldNum);
            } catch (Exception e) {
            }
        } else {
            dismiss();
        }
    }

    private void setupViews(View contentView) {
        goldText = (TextView) contentView.findViewById(R.id.tv_guo_bi);
        goldText.setText(AppApplication.goldNum);
        contentView.findViewById(R.id.tv_top_up).setOnClickListener(new TopUpClickListener(this));

        dotLayout = (LinearLayout) contentView.findViewById(R.id.ll_dot);

        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);

        gifts = GiftCatalog.getBigGifts();

        // Pages are counted six gifts each, rounded up. 14 gifts give 2 full pages plus 1 partial
        // page, so 3; 12 gifts give 2; an empty list gives no pages and no dots.
        pageCount = gifts.size() / 6;
        if (gifts.size() % 6 != 0) { // partial last page
            pageCount++;
        }
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            pages.add(createGridPage(i));

            // Each page gets an 8 dp square dot whose id is its page index. Every dot after the
            // first gets an 8 dp left gap and starts gray, while the first starts orange to match
            // page 0.
            ImageView dot = new ImageView(activity);
            dot.setId(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dip2px(activity, 8), DensityUtils.dip2px(activity, 8));
            if (i != 0) {
                layoutParams.leftMargin = DensityUtils.dip2px(activity, 8);
                dot.setBackgroundResource(R.drawable.viewpage_dot_gray);
            } else {
                dot.setBackgroundResource(R.drawable.viewpage_dot_orange);
            }
            dot.setLayoutParams(layoutParams);

            dotLayout.addView(dot);
        }


        // All page views are built up front, and the adapter keeps them for as long as the window
        // exists.
        viewPager.setAdapter(new GiftPagerAdapter(pages));
        viewPager.addOnPageChangeListener(new DotPageListener(this));
    }

    private View createGridPage(int index) {
        View page = vertical ?
                View.inflate(activity, R.layout.gridview_column_2, null) :
                View.inflate(activity, R.layout.gridview_column_3, null);
        GridView gridView = (GridView) page.findViewById(R.id.gridview);
        List<GiftMessage> subGifts = new ArrayList<>();

        // end is capped at the list size, so with 14 gifts page 2 takes indices 12 and 13. The
        // slice is copied into a new list for the adapter.
        int end = (index + 1) * 6 <= gifts.size() ? (index + 1) * 6 : gifts.size();
        subGifts.addAll(gifts.subList(index * 6, end));
        gridView.setAdapter(new GiftGridAdapter(subGifts, activity));
        gridView.setOnItemClickListener(new GiftItemClickListener(this));

        // The GridView itself is returned, so it is the view that GiftPagerAdapter adds to the
        // pager.
        return gridView;
    }

    /**
     * 购买礼物
     *
     * @param gift 礼物信息
     */
    void purchaseGift(GiftMessage gift) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("toUid", toUid);// 被赠送方ID
        params.put("cost", String.valueOf(gift.getQuantity()));
        params.put("subId", subId);
        params.put("giftType", gift.getGiftType());
        params.put("remark", gift.getLabel());

        params.put("type", purchaseType);

        // The request runs asynchronously, and the listener is told before any reply arrives. If
        // the request fails, GiftPurchaseCallback shows its error text in a toast.
        HttpClient.postAsync("http://www.app.example/app/gift/giftPurchase", HttpClient.getRequestParams(params), new GiftPurchaseCallback(this));

        // giftPic receives gift.getCount(), the same value that GiftGridAdapter uses as the icon's
        // drawable resource.
        listener.onPurchased(gift.getText(), gift.getGiftType(), gift.getCount());
    }

    /**
     * 礼物购买监听器
     */
    public interface PurchaseListener {

        void onPurchased(String giftName, String giftType, int giftPic);
    }

    /**
     * 礼物窗口显示/隐藏监听器; a purchase made through it is only sent to the server.
     */
    public interface GiftWindowCallback extends PurchaseListener {

        /**
         * Called with true after showPopupWindow shows the window, and with false from the dismiss
         * listener.
         */
        void onChange(boolean isShow);

        default void onPurchased(String giftName, String giftType, int giftPic) {
        }
    }

    /**
     * Adapts one page's slice of gifts to grid cells, recycling each cell through a view holder
     * kept in the view's tag.
     */
    class GiftGridAdapter extends BaseAdapter {

        private List<GiftMessage> gifts;
        private LayoutInflater inflater;

        public GiftGridAdapter(List<GiftMessage> gifts, Context context) {
            this.gifts = gifts;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.gifts.size();
        }

        public GiftMessage getGift(int position) {
            return this.gifts.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getGift(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GiftViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gift_window_list, null);
                viewHolder = new GiftViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_gift_icon);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_gift_name);
                viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GiftViewHolder) convertView.getTag();
            }

            GiftMessage gift = gifts.get(position);
            // The icon comes from getCount() as a drawable resource id, and the price text comes
            // from getQuantity().
            viewHolder.icon.setImageResource(gift.getCount());
            viewHolder.priceText.setText(String.valueOf(gift.getQuantity()));
            viewHolder.nameText.setText(gift.getLabel());

            return convertView;
        }

        class GiftViewHolder {
            ImageView icon;
            TextView nameText;
            TextView priceText;
        }

    }

    /**
     * Serves the prebuilt page views: instantiateItem adds the stored view and returns it as its
     * key, isViewFromObject compares by identity, and destroyItem removes the view while the list
     * keeps it.
     */
    class GiftPagerAdapter extends PagerAdapter {

        private List<View> pages;

        public GiftPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

    }

    /**
     * While the window shows, copies the goldNum extra of an order_refund_goldNum broadcast into
     * both AppApplication.goldNum and the balance text.
     */
    class GoldReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppApplication.goldNum = intent.getStringExtra("goldNum");
            goldText.setText(AppApplication.goldNum);
        }
    }
}
