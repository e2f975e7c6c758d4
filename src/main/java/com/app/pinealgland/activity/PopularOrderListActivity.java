/*
 * Lists the user's promotion orders in a pull-to-refresh list whose PopOrderAdapter reads from the
 * presenter's data source. onCreate creates the presenter first, then binds the views and header,
 * then attaches the refresh, filter and item listeners, and finally builds the adapter and starts
 * the first load. Every load goes through loadData, which shows the progress bar, locks the four
 * filter buttons and hands the shared loadCallback to refleshAsync. The header's right button
 * opens the purchase screen, except for level-zero users, who only get a toast.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.adapter.PopOrderAdapter;
import com.app.pinealgland.activity.presender.PopOrderPresenter;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.logic.user.UserHelper;
import com.app.pinealgland.widget.HeadView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PopularOrderListActivity extends BaseActivity implements View.OnClickListener,PopOrderPresenter.PopOrderView{

    // UI references.
    RadioButton finishRadio, startRadio, waitRadio, allRadio;
    PullToRefreshListView listView;
    private ImageView emptyOrderIcon;
    private LinearLayout emptyOrderArea;
    PopOrderAdapter adapter;

    private LinearLayout loaderArea;


    PopOrderPresenter presenter;

    /**
     * One callback instance, built together with the activity, is reused for every load that
     * loadData starts.
     */
    PagedListAdapter.PageLoadListener loadCallback = new PopularOrderRefreshCallback(this);
    ProgressBar loadingBar;
    private HeadView headView;
    private RadioGroup orderGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_order_list);
        // The presenter must exist before checkKeyboardHeight runs, because that method asks it
        // for the adapter's data source.
        presenter = new PopOrderPresenter(this);
        initLifecycleHelper();
        createLoadingDialog();
        checkKeyboardHeight();

    }

    private void initLifecycleHelper(){
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        emptyOrderArea = (LinearLayout) findViewById(R.id.empty_order_area);
        emptyOrderIcon = (ImageView) findViewById(R.id.empty_order);
        loaderArea = (LinearLayout) findViewById(R.id.order_loder);
        orderGroup = (RadioGroup) findViewById(R.id.order_rg1);
        finishRadio = (RadioButton) findViewById(R.id.order_finish);
        startRadio = (RadioButton) findViewById(R.id.order_start);
        waitRadio = (RadioButton) findViewById(R.id.order_wait);
        allRadio = (RadioButton) findViewById(R.id.order_all);

        headView = (HeadView) findViewById(R.id.header);

        // Runs only after headView is bound. It registers this activity as the listener for the
        // header's back button and right button.
        syncChatState();

    }

    private void syncChatState() {

        headView.setBtnback(this);
        headView.setTvtitle("展示",null);
        headView.setTvright("购买",this);

    }

    private void checkKeyboardHeight(){
        adapter = new PopOrderAdapter(this, 0,presenter.getDataSource());
        // The adapter must be attached before loadData, which calls refleshAsync on it.
        listView.setAdapter(adapter);
        loadData();
    }

    private void createLoadingDialog() {

        listView.setOnRefreshListener(new PopularOrderPullListener(this));
        orderGroup.setOnCheckedChangeListener(new OrderRadioListener(this));
        listView.setOnItemClickListener(new PopularOrderItemListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 请求码 4099 成功返回时切回全部订单
        if (resultCode == RESULT_OK && requestCode == 4099) {
         // check fires OrderRadioListener only when the selection changes, so nothing happens if
         // the all tab is already checked.
         orderGroup.check(R.id.order_all);
        }
    }

    final void loadData() {
        loadingBar.setVisibility(View.VISIBLE);
        // The filter buttons are disabled while a load runs, so the filter cannot change in the
        // middle of a request.
        allRadio.setEnabled(false);
        finishRadio.setEnabled(false);
        waitRadio.setEnabled(false);
        startRadio.setEnabled(false);
        adapter.refleshAsync(loadCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back :
                finish();
                break;
            case R.id.tv_right:
                // Level-zero users see an upgrade toast instead of the purchase screen. Back and
                // the right button are the only ids handled, and any other id is ignored.
                if (UserHelper.isCurrentUserLevelZero()) {
                    showToast("升级为Lv1慧员,可购买推广位", false);
                } else {
                    ActivityIntentHelper.toBuyPopularActivity(this);
                }
                break;
        }
    }
}
