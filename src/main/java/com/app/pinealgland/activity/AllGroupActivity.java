/*
 * Lists chat groups under two tabs, not-joined (type 2, the default) and joined (type 1), in a
 * pull-to-refresh list with a paged adapter. Each resume and each tab switch calls refresh, which
 * restyles the tabs, shows the progress bar and reloads the adapter asynchronously for the current
 * type. The activity acts as the ChatActionView for GroupPresenter: the presenter builds the apply
 * and buy dialog views and edits the adapter's list, and it calls back through sendMessage,
 * showSession, updateSession, handleIntent and refreshView. A broadcast receiver, registered in
 * onCreate and unregistered in onDestroy, applies group refresh, rename and quit events.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.adapter.GroupListAdapter;
import com.app.pinealgland.activity.presenter.GroupPresenter;
import com.app.pinealgland.activity.view.ChatActionView;
import com.app.pinealgland.adapter.PagedListAdapter.PageLoadListener;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatSessionEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

public class AllGroupActivity extends BaseActivity implements View.OnClickListener, ChatActionView {
    /**
     * Type codes are sent to the adapter as strings, "2" or "1".
     */
    final int typeNotJoined = 2;
    final int typeJoined = 1;

    PullToRefreshListView listView;
    private GroupListAdapter groupAdapter;
    /**
     * Built at field initialisation with this activity; passed to every adapter reload.
     */
    private PageLoadListener refreshCallback = new AllGroupRefreshListener(this);
    private AllGroupActivity.GroupReceiver receiver;
    int currentType;
    /**
     * False from showLoading until showContent runs; tab clicks are ignored while it is false, so
     * a second load cannot start over a running one.
     */
    private boolean isLoaded;
    private TextView notJoinTab;
    private TextView newGroupButton;
    private TextView joinedTab;
    private LinearLayout titleLayout;
    private RelativeLayout searchArea;
    private ProgressBar loadingBar;
    private ImageView backButton;
    /**
     * Request code passed when opening the payment screen in handleIntent.
     */
    private static int REQUEST_PAY = 273;
    GroupPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_group);
        initImageLoader(this);
        currentType = typeNotJoined;
        // Starts true, but the refresh in onResume soon sets it false until loading finishes.
        isLoaded = true;
        // Must run first: createLoadingDialog and checkKeyboardHeight use the views it finds.
        findViews();
        createLoadingDialog();
        checkKeyboardHeight();
        presenter = new GroupPresenter(this);
        initLifecycleHelper();
    }

    /**
     * Registers the receiver for "refresh_group", "renameGroup" and "quitGroup"; onDestroy
     * unregisters the same instance.
     */
    public void initLifecycleHelper() {
        IntentFilter filter = new IntentFilter();
        receiver = new AllGroupActivity.GroupReceiver();
        filter.addAction("refresh_group");
        filter.addAction("renameGroup");
        filter.addAction("quitGroup");
        registerReceiver(receiver,filter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a group or payment screen reloads the current
        // tab.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearGroups();
        unregisterReceiver(receiver);
    }

    /**
     * Creates the adapter once with the starting type; later tab changes go through setChatType
     * instead of a new adapter.
     */
    private void checkKeyboardHeight() {
        groupAdapter = new GroupListAdapter(this, 20, String.valueOf(currentType));
        listView.setAdapter(groupAdapter);
    }

    /**
     * Wires the tab, back, search and new-group clicks and the list item clicks to their handlers.
     */
    private void createLoadingDialog() {
        backButton.setOnClickListener(this);
        joinedTab.setOnClickListener(this);
        notJoinTab.setOnClickListener(this);
        searchArea.setOnClickListener(this);
        newGroupButton.setOnClickListener(this);

        listView.setOnItemClickListener(new GroupItemClickListener(this));
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        notJoinTab = (TextView) findViewById(R.id.tv_not_join);
        newGroupButton = (TextView) findViewById(R.id.tv_new_build_group);
        joinedTab = (TextView) findViewById(R.id.tv_already_join);
        searchArea = (RelativeLayout) findViewById(R.id.searchArea);
        listView = (PullToRefreshListView) findViewById(R.id.ptrListView);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);

    }

    private void loadData() {
        showLoading();

        listView.setRefreshing();
        // The type is set before the reload so the async request fetches the tab just selected.
        groupAdapter.setChatType(String.valueOf(currentType));
        groupAdapter.refleshAsync(refreshCallback);
    }

    private void refresh() {
        updateTabs();
        loadData();
    }

    /**
     * The selected tab text gets the accent colour and the other turns white, and the title
     * background changes with it; other type values leave the styling unchanged.
     */
    private void updateTabs() {
        if (currentType == typeNotJoined) {
            joinedTab.setTextColor(Color.parseColor("#ffffff"));
            notJoinTab.setTextColor(Color.parseColor("#2abbb4"));
            titleLayout.setBackgroundResource(R.drawable.check_songyu);
        } else if (currentType == typeJoined) {
            notJoinTab.setTextColor(Color.parseColor("#ffffff"));
            joinedTab.setTextColor(Color.parseColor("#2abbb4"));
            titleLayout.setBackgroundResource(R.drawable.check_group);
        }
    }

    final void showContent() {
        isLoaded = true;
        loadingBar.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        isLoaded = false;
        loadingBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets a global default for the image loader singleton: disk caching on, memory caching off
     * for display, and RGB_565 decoding at 2 bytes per pixel. The memory cache is capped at 2 *
     * 1024 * 1024 = 2,097,152 bytes.
     */
    private void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565) //设置图片的解码类型
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .memoryCacheSize(2 * 1024 * 1024)
                .build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_not_join:
                // Switches only if the tab differs from the current one and no load is running.
                if (currentType != typeNotJoined && isLoaded) {
                    MobclickAgent.onEvent(this, "N_Message_Allgroups_out");
                    currentType = typeNotJoined;
                    refresh();
                }
                break;
            case R.id.tv_already_join:
                if (currentType != typeJoined && isLoaded) {
                    MobclickAgent.onEvent(this, "N_Message_Allgroups_in");
                    currentType = typeJoined;
                    refresh();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_new_build_group:
                MobclickAgent.onEvent(this, "N_Message_Newgroup");
                try {
                    // A level of 1 or more opens group creation. A level below 1, or one that
                    // parseInt cannot read (including null), shows the same refusal toast.
                    if (Integer.parseInt(Account.getInstance().getIsV()) >= 1) {
                        startActivity(new Intent(this, NewBuildGroupActivity.class));
                    } else {
                        showToast("V1以上的倾听者才可以创建群组", false);
                    }
                } catch (Exception e) {
                    showToast("V1以上的倾听者才可以创建群组", false);
                }

                break;
        }

    }

    @Override
    public void sendMessage(String gid, String groupName, String icon) {
        ActivityIntentHelper.toGroupChatActivity(this, gid, groupName, icon);
    }

    @Override
    public void showPrompt(String message) {
        showToast(message, false);
    }

    /**
     * Shows the "apply" dialog for a group. The custom view is set after show(), so it replaces
     * the content the dialog puts in its window when shown.
     */
    @Override
    public void showSession(ChatSessionEntity s) {
            /*申请加入群*/
        View view = presenter.createGroupDialogView(this, "apply", s);

        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);

        view.findViewById(R.id.close).setOnClickListener(new DismissClickListener2(this, dialog));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new GroupMemberClickListener(this, s, dialog));
    }

    /**
     * Same pattern as showSession, but with the "buy" dialog view and a confirm handler that
     * selects the group for purchase.
     */
    @Override
    public void updateSession(ChatSessionEntity s) {
        View view = presenter.createGroupDialogView(this, "buy", s);

        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);

        view.findViewById(R.id.close).setOnClickListener(new DismissClickListener(this, dialog));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new GroupSelectListener(this, s, dialog));
    }

    @Override
    public void handleIntent(Intent intent) {
        // Opens the payment screen for the given intent under REQUEST_PAY.
        ActivityIntentHelper.toPayWayActivity(this, intent, REQUEST_PAY);
    }

    /**
     * Lets the presenter update the adapter's group list, then redraws the rows.
     */
    @Override
    public void refreshView() {
        presenter.showGroupList(groupAdapter);
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Each action is checked separately. "renameGroup" carries the group id under "renameGroup"
     * and the new name under "name", and "quitGroup" carries the group under "deleteGroupNo".
     */
    class GroupReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh_group")){
                refreshView();
            }
            if (intent.getAction().equals("renameGroup")){
                presenter.replaceGroupId(groupAdapter.getList(),intent.getStringExtra("renameGroup"),intent.getStringExtra("name"));
            }
            if (intent.getAction().equals("quitGroup")){
                String deleteGroup = intent.getStringExtra("deleteGroupNo");
                presenter.markGroupClosed(deleteGroup, groupAdapter.getList());
            }
        }
    }

}
