/*
 * Shows a grid of preset gift amounts and hands the chosen amount to the payment screen. The
 * intent supplies the user, the order, sid and an isEncourage flag; the flag relabels the listener
 * row and is forwarded to payment. selectedPrice holds the chosen amount as text, and startPayment
 * reads it. An OK payment result on request code 2 closes this screen with OK.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.entity.OrderEntity;
import com.app.pinealgland.entity.UserEntity;

/**
 * 礼物界面
 */
public class RewardActivity extends BaseActivity{

    UserEntity user;
    private OrderEntity order;
    private GridView rewardGrid;
    // 选中的价格
    String selectedPrice = "16";
    RewardAdapter rewardAdapter;
    private String sid;
    private boolean isEncourage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        user = (UserEntity) getIntent().getParcelableExtra("user");
        order = getIntent().getParcelableExtra("order");
        sid = getIntent().getStringExtra("sid");
        isEncourage = getIntent().getBooleanExtra("isEncourage", false);
        initLifecycleHelper();
    }
    /**
     * 初始化事件
     */
    private void initLifecycleHelper() {
        rewardAdapter = new RewardAdapter(this);
        rewardGrid = (GridView) findViewById(R.id.gridview);
        rewardGrid.setAdapter(rewardAdapter);
        // Six fixed amounts; only "16" starts selected, which matches selectedPrice.
        rewardAdapter.addItem(new RewardItem("6.6", false));
        rewardAdapter.addItem(new RewardItem("16", true));
        rewardAdapter.addItem(new RewardItem("66", false));
        rewardAdapter.addItem(new RewardItem("366", false));
        rewardAdapter.addItem(new RewardItem("666", false));
        rewardAdapter.addItem(new RewardItem("999", false));

        // Item clicks and the other rows are handled by listener objects, each given this
        // activity.
        rewardGrid.setOnItemClickListener(new RewardItemClickListener(this));
        
        ImageView iv = (ImageView) findViewById(R.id.img_cancel);
        iv.setOnClickListener(new RewardBackClickListener(this));
        
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_reward);
        layout.setOnClickListener(new RewardCloseClickListener(this));
        findViewById(R.id.customButton).setOnClickListener(new RewardEmptyClickListener(this));
        
        TextView tvListener = (TextView) findViewById(R.id.tv_listener);
        // In encourage mode only the label changes here; the flag also travels to the payment
        // screen.
        if(isEncourage){
        	tvListener.setText("鼓励对方");
        }
        findViewById(R.id.layout_listener).setOnClickListener(new RewardContactClickListener(this));
        findViewById(R.id.layout_songguo).setOnClickListener(new RewardAmountClickListener(this));
    }

    /**
     * Sends type "3", money as name, userId as fuWuId, and the selected amount both as the text
     * danjia and parsed as needmoney, e.g. "6.6" gives 6.6f. Starts the payment screen for a
     * result with request code 2, which onActivityResult matches.
     */
    public void startPayment(String money, String userId) {
        String danjia = selectedPrice;
        Intent intent = new Intent();
        intent.setClass(this, PaywayActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("name", money);
        intent.putExtra("needmoney", Float.parseFloat(selectedPrice));
        intent.putExtra("fuWuId", userId);
        intent.putExtra("danjia", danjia);
        intent.putExtra("isEncourage", isEncourage);
        intent.putExtra("sid", sid);
        this.startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: a cancelled payment or a different request code leaves this
        // screen open.
        if (resultCode == this.RESULT_OK && requestCode == 2) {
            this.setResult(this.RESULT_OK);
            this.finish();
        }
    }

    class RewardAdapter extends ViewHolderAdapter {

        public RewardAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_reward;
        }

        protected RewardViewHolder2 createHolder(View view, int position) {
            return new RewardViewHolder2(view);
        }

        /**
         * Every bind sets text, background and colour from the item, so a reused row never keeps
         * another item's highlight. The reward icon is always hidden.
         */
        protected void bindItem(RewardViewHolder2 holder, RewardItem item, int position) {
            holder.priceView.setText(item.getPrice());
            holder.rewardIcon.setVisibility(View.GONE);

            if (item.isSelected()) {
                holder.priceView.setBackgroundResource(R.drawable.reward_item_checked);
                holder.priceView.setTextColor(getResources().getColor(R.color.bg_default_color));
            } else {
                holder.priceView.setBackgroundResource(R.drawable.reward_item_uncheck);
                holder.priceView.setTextColor(getResources().getColor(R.color.gray_normal));
            }
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int position) {
            return createHolder(view, position);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder, Object item, int position) {
            bindItem((RewardViewHolder2) holder, (RewardItem) item, position);

        }
    }

    class RewardViewHolder2 extends BaseViewHolder2 {
        TextView priceView;
        ImageView rewardIcon;

        public RewardViewHolder2(View root) {
            super(root);
            priceView = (TextView) root.findViewById(R.id.tv_price);
            rewardIcon = (ImageView) root.findViewById(R.id.img_reward);
        }
    }

    /**
     * Holds one amount as display text plus its highlight flag; the adapter draws from it, and
     * nothing here updates selectedPrice.
     */
    class RewardItem {

        String price;
        boolean selected;

        public RewardItem() {
            super();
        }

        public RewardItem(String price, Boolean selected) {
            this.price = price;
            this.selected = selected;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
