/*
 * Shows a grid of reward options for the user passed in the launching intent and leaves item
 * loading and clicks to RewardPresenter, which is built with this activity. onCreate closes the
 * screen at once if the "user" extra or its uid is missing, before any view work. The presenter
 * fills RewardAdapter for the user's type, and initLifecycleHelper, part of the ChatNavigationView
 * interface, redraws the grid. A payment screen is opened for a result; if it returns RESULT_OK,
 * this screen also returns RESULT_OK and closes.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.RewardPresenter;
import com.app.pinealgland.activity.view.ChatNavigationView;
import com.app.pinealgland.adapter.RewardAdapter;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;

public class GiftRewardActivity extends BaseActivity implements ChatNavigationView{


    private GridView giftGrid;

    RewardPresenter presenter;

    private RewardAdapter giftAdapter;

    UserEntity user;
    String sid;

    /**
     * Request code passed to the pay-way screen in handleIntent; onActivityResult matches on it.
     */
    private static int REQUEST_CODE_PAY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_reward);
        // Created before the user check because checkKeyboardHeight calls
        // presenter.loadRewardItems.
        presenter = new RewardPresenter(this);
        sid = getIntent().getStringExtra("sid");
        user = getIntent().getParcelableExtra("user");
        // Returning here skips all view setup; without it, user.getType() in checkKeyboardHeight
        // would throw for a null user.
        if (user == null || user.getUid() == null) {  // 防止崩溃
            finish();
            return;
        }
        checkKeyboardHeight();

        syncChatState();


    }

    private void syncChatState() {
        RelativeLayout app_header = (RelativeLayout) findViewById(R.id.app_header);
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        TextView tv_title = (TextView) app_header.findViewById(R.id.tv_title);
        tv_title.setText("表心意");
        btn_back.setOnClickListener(new GiftRewardCloseListener(this));
    }

    private void checkKeyboardHeight() {

        giftGrid = (GridView) findViewById(R.id.gridview);

        TextView toSongguo = (TextView) findViewById(R.id.tv_to_songguo);
        TextView toUser = (TextView) findViewById(R.id.tv_to_user);

        giftAdapter = new RewardAdapter(GiftRewardActivity.this);
        presenter.loadRewardItems(giftAdapter,user.getType());
        giftGrid.setAdapter(giftAdapter);

        toSongguo.setOnClickListener(new GiftRewardPayListener(this));
        toUser.setOnClickListener(new GiftRewardSendListener(this));

        giftGrid.setOnItemClickListener(new GiftRewardItemClickListener(this));
        giftGrid.setSelector(R.drawable.selector_gridview_item);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; any other result leaves this
        // screen open.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PAY){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    @Override
    public void initLifecycleHelper() {
        giftAdapter.notifyDataSetChanged();
    }


    /**
     * Opens the pay-way screen with REQUEST_CODE_PAY, so its result comes back through
     * onActivityResult.
     */
    @Override
    public void handleIntent(Intent intent) {
        ActivityIntentHelper.toPayWayActivity(this, intent,REQUEST_CODE_PAY);
    }

    /**
     * Rather than starting the intent, returns it to the caller as an OK result and closes this
     * screen.
     */
    @Override
    public void startIntent(Intent intent) {
        setResult(Activity.RESULT_OK,intent);
        finish();
    }


    @Override
    public void showTitle(String msg) {
        showToast(msg,false);
    }

    @Override
    public void showMessage(String msg) {

    }


}
