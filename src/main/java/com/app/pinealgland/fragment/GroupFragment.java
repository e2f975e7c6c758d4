/*
 * Shows group conversations in a pull-to-refresh list with a loading state and an all-groups
 * entry. ConversationListAdapter loads data asynchronously and reports through
 * GroupFragmentAdapterCallback, while GroupPresenter fills and edits the adapter's list. Every
 * onStart shows the spinner and reloads. A receiver registered in onViewCreated and unregistered
 * in onDestroyView applies refresh, rename and quit broadcasts while the view exists.
 * onViewCreated must run before onStart, because the reload uses the list and adapter built there.
 */
package com.app.pinealgland.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.adapter.ConversationListAdapter;
import com.app.pinealgland.activity.presenter.GroupPresenter;
import com.app.pinealgland.activity.view.ChatActionView;
import com.app.pinealgland.adapter.PagedListAdapter;
import com.app.pinealgland.entity.ChatSessionEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.widget.XCRoundRectImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GroupFragment extends BaseFragment implements ChatActionView {

    private View rootView;
    // ui
    PullToRefreshListView listView;

    private ProgressBar loadingBar;
    private LinearLayout contentLayout;

    // logic
    private GroupPresenter presenter;
    private ConversationListAdapter adapter;
    private GroupActionReceiver receiver;

    /** 搜索栏*/
    private RelativeLayout searchArea;
    /** 全部群组入口*/
    private RelativeLayout allGroupLayout;
    private XCRoundRectImageView thumbImage;
    private TextView nameLabel;
    private TextView msgLabel;

    /**
     * Created with the fragment, so it exists before the first onStart reload; every refleshAsync
     * call receives it.
     */
    private PagedListAdapter.PageLoadListener adapterCallback = new GroupFragmentAdapterCallback(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied;
        // rootView is captured later in onViewCreated.
        return inflater.inflate(R.layout.fragment_songyu_group, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        // The global ImageLoader is configured before initViews calls displayImage on it.
        initImageLoader(getActivity());

        initViews();
        initAdapter();
        initClickListeners();
        // The presenter is created before the receiver is registered, because the receiver's
        // handlers call into it.
        presenter = new GroupPresenter(this);
        createProgressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen refetches the list.
        createProgressBar();
    }

    /** 加载数据*/
    private void createProgressBar() {
        showLoading();
        listView.setRefreshing();
        adapter.refleshAsync(adapterCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.clearGroups();
        // Pairs with the registration in createProgressDialog, keeping one registration per view
        // lifetime.
        getActivity().unregisterReceiver(receiver);
    }

    private void initClickListeners(){
        allGroupLayout.setOnClickListener(new GroupAllGroupsClickListener(this));
    }

    private void initAdapter(){
        adapter = new ConversationListAdapter(getActivity(),200);
        listView.setAdapter(adapter);
    }

    private void initViews() {
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loadingBar);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.ptrListView);
        searchArea = (RelativeLayout) rootView.findViewById(R.id.searchArea);
        allGroupLayout = (RelativeLayout) rootView.findViewById(R.id.rl_all_group);
        nameLabel = (TextView) rootView.findViewById(R.id.nameLabel_all_group);
        msgLabel = (TextView) rootView.findViewById(R.id.msgLabel_all_group);
        thumbImage = (XCRoundRectImageView) rootView.findViewById(R.id.thumb_all_group);
        ImageLoader.getInstance().displayImage("http://www.app.example/image/group_type_all.png",thumbImage);
    }

    private void initImageLoader(Context context) {
        // Images are cached on disk but not in memory, and decoded as RGB_565 at 2 bytes per
        // pixel. The loader's memory cache is 2*1024*1024 = 2,097,152 bytes.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
          .cacheOnDisk(true)
          .cacheInMemory(false)
          .bitmapConfig(Bitmap.Config.RGB_565)
          .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
          .defaultDisplayImageOptions(options)
          .memoryCacheSize(2*1024 * 1024).build();

        ImageLoader.getInstance().init(config);
    }

    public void createProgressDialog() {
        // Builds a new receiver each time and registers it for the three group actions;
        // onViewCreated calls this once per view.
        IntentFilter intentFilter = new IntentFilter();
        receiver = new GroupActionReceiver();
        intentFilter.addAction("refresh_group");
        intentFilter.addAction("renameGroup");//添加群组的重命名的监听
        intentFilter.addAction("quitGroup");//添加退出群组的监听
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * Reverses showLoading by hiding the spinner and revealing the content layout.
     */
    final void showContent() {
        loadingBar.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPrompt(String string) {

    }

    @Override
    public void sendMessage(String sender, String to, String msgBody) {
        // Hands the message to ActivityIntentHelper, which opens the group chat screen.
        ActivityIntentHelper.toGroupChatActivity(getActivity(),sender,to,msgBody);
    }


    @Override
    public void showSession(ChatSessionEntity c) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void refreshView() {
        // The presenter fills the adapter with its current groups, then the list is redrawn.
        presenter.showGroupList(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateSession(ChatSessionEntity session) {

    }


    /**
     * Inner class, so it uses this fragment's presenter and adapter. Each action is tested
     * separately. A rename carries the old group number in "renameGroup" and the new name in
     * "name"; a quit carries "deleteGroupNo".
     */
    class GroupActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh_group")) {
                refreshView();
            }
            if(intent.getAction().equals("renameGroup")){
                String oldGroupNo = intent.getStringExtra("renameGroup");
                String newName = intent.getStringExtra("name");
                presenter.replaceGroupId(adapter.getList(), oldGroupNo, newName);
            }
            if(intent.getAction().equals("quitGroup")){
                String groupNo = intent.getStringExtra("deleteGroupNo");
                presenter.markGroupClosed(groupNo, adapter.getList());
            }
        }
    }

}
