/*
 * Shows one order's details. onCreate reads an order id and a type (default 1) from the Intent,
 * sets up the global image loader, and binds every view in initLifecycleHelper, which also posts
 * the order-view request with OrderDetailCallback. The income rows live in incomeItems, which the
 * adapter wraps by reference, so changes to that list appear once the adapter is notified. The
 * reply button reveals a reply input on the first tap and posts the reply on the next.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {


    private ListView listView;
    OrderIncomeAdapter adapter;


    RelativeLayout upArea;
    TextView typeView;
    TextView nameView, stateView, priceView, listenerView, timeView, time2View, orderIdView, dateView, date1View, unitPriceView, discountView, balanceView, alipayView, messageView, scoreView, reviewView, replyReviewView;
    LinearLayout reviewArea, scoreArea, replyArea;
    ImageView headView;
    RatingBar ratingBar;
    TextView goldView, serviceTimeView, durationView;

    RelativeLayout calculatedArea;
    TextView calculatedView;
    TextView calculatedLabel;
    /**
     * Order perspective read from the "type" Intent extra. It defaults to 1, and that value, or an
     * account type of "0", selects the first role label and hides the review area.
     */
    int type = 1;
    ImageView backButton;
    TextView payTypeView;
    private TextView payCardType;

    EditText replyInput;
    ImageView replyButton;
    RelativeLayout area3;
    RelativeLayout area5;

    /**
     * orderId comes from the Intent, and replyId is sent as reply_id with every posted reply.
     */
    String orderId, replyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("type", 1);
        // ImageLoader is a process-wide singleton, so this init configures it for the whole app.
        // The builder uses the activity field inherited from BaseActivity.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity).build();
        ImageLoader.getInstance().init(config);
        initLifecycleHelper();
        // Must come after initLifecycleHelper, because that is where listView is looked up.
        // Setting the adapter earlier would dereference a null field.
        adapter = new OrderIncomeAdapter(incomeItems);
        listView.setAdapter(adapter);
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

    void initLifecycleHelper() {
        listView = (ListView) findViewById(R.id.listView);
        replyArea = (LinearLayout) findViewById(R.id.Lin_huifu);

        replyReviewView = (TextView) findViewById(R.id.tv_huifu_pinjia);
        replyInput = (EditText) findViewById(R.id.edt_huifu);
        replyButton = (ImageView) findViewById(R.id.img_btn_huifu);
        replyButton.setOnClickListener(this);
        serviceTimeView = (TextView) findViewById(R.id.tv_service_time);
        durationView = (TextView) findViewById(R.id.tv_duration_time);


        payTypeView = (TextView) findViewById(R.id.order_payType);

        scoreArea = (LinearLayout) findViewById(R.id.pinfen_are);
        backButton = (ImageView) findViewById(R.id.my_order_back);
        upArea = (RelativeLayout) findViewById(R.id.up_are);
        typeView = (TextView) findViewById(R.id.lis_type);
        nameView = (TextView) findViewById(R.id.order_name);
        stateView = (TextView) findViewById(R.id.order_state);
        priceView = (TextView) findViewById(R.id.order_price);
        listenerView = (TextView) findViewById(R.id.order_listner);
        timeView = (TextView) findViewById(R.id.time);
        time2View = (TextView) findViewById(R.id.time2);
        orderIdView = (TextView) findViewById(R.id.orderId);
        dateView = (TextView) findViewById(R.id.date);
        date1View = (TextView) findViewById(R.id.date1);
        unitPriceView = (TextView) findViewById(R.id.danjia);
        discountView = (TextView) findViewById(R.id.youhui);
        balanceView = (TextView) findViewById(R.id.yu_e);
        alipayView = (TextView) findViewById(R.id.zhifubao);
        goldView = (TextView) findViewById(R.id.demandGold);
        messageView = (TextView) findViewById(R.id.liuyan);
        scoreView = (TextView) findViewById(R.id.score);
        reviewView = (TextView) findViewById(R.id.pinjia);
        reviewArea = (LinearLayout) findViewById(R.id.order_pinjia_are);
        headView = (ImageView) findViewById(R.id.order_lis_head);
        ratingBar = (RatingBar) findViewById(R.id.ratingStar);
        calculatedArea = (RelativeLayout) findViewById(R.id.rl_already_calculate);
        calculatedLabel = (TextView) findViewById(R.id.tv_already_calculate);
        calculatedView = (TextView) findViewById(R.id.already_calculate);

        area3 = (RelativeLayout) findViewById(R.id.no3);
        area5 = (RelativeLayout) findViewById(R.id.no5);
        backButton.setOnClickListener(new OrderDetailBackClickListener(this));


        // The request is posted while views are still being set up. The adapter is only created
        // after this method returns to onCreate.
        syncChatState();

        // Either condition alone picks the first label. For example, type 2 with account type "1"
        // takes the else branch and shows the review area.
        if (type == 1 || Account.getInstance().getType().equals("0")) {

            typeView.setText("慧员");
            reviewArea.setVisibility(View.GONE);
        } else {
            typeView.setText("果友");
            reviewArea.setVisibility(View.VISIBLE);
        }

        replyInput.addTextChangedListener(new ReplyInputWatcher(this));


    }

    /**
     * Sends orderId and type, as a decimal string such as "1", to the order-view endpoint.
     * OrderDetailCallback handles the response.
     */
    void syncChatState() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("type", type + "");
        HttpClient.postAsync("http://www.service.example/app/newOrder/orderView", HttpClient.getRequestParams(params), new OrderDetailCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_huifu:

                // Replying takes two steps. If the input is hidden, the tap only reveals it and
                // nothing is sent; a tap while it is visible submits the text.
                if (replyInput.getVisibility() == View.GONE) {
                    replyInput.setVisibility(View.VISIBLE);
                } else {
                    checkKeyboardHeight();

                }

                break;

            default:
                break;
        }
    }

    /**
     * Posts the reply text as a comment. The current account's uid fills both uid and serve_uid,
     * score is fixed at "0", reply_id carries replyId, and ReplyCallback handles the result.
     */
    void checkKeyboardHeight() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid());
        params.put("username", Account.getInstance().getUsername());
        params.put("serve_uid", Account.getInstance().getUid());
        params.put("detail", replyInput.getText().toString());
        params.put("score", "0");
        params.put("reply_id", replyId);

        HttpClient.postAsync("http://www.service.example/app/comment/add", HttpClient.getRequestParams(params), new ReplyCallback(this));

    }

    /**
     * Shared with OrderIncomeAdapter by reference. It starts empty, so the list shows no rows
     * until entries are added and the adapter is notified.
     */
    List<Map<String, String>> incomeItems = new ArrayList<Map<String, String>>();

    /**
     * Each item is a map read through the keys "shouyi" and "money". A missing key passes null to
     * setText for that row.
     */
    class OrderIncomeAdapter extends BaseAdapter {
        private List<Map<String, String>> items;

        public OrderIncomeAdapter(List<Map<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard view recycling: a row is inflated, and its two TextViews cached in the tag,
            // only when no recycled view is supplied.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_dingdan_shouyi, parent, false);
                holder = new ViewHolder();
                holder.shouyiView = (TextView) convertView.findViewById(R.id.tv_shouyi);
                holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.shouyiView.setText(items.get(position).get("shouyi"));
            holder.moneyView.setText(items.get(position).get("money"));
            return convertView;
        }

        class ViewHolder {
            private TextView shouyiView;
            private TextView moneyView;
        }
    }

}
