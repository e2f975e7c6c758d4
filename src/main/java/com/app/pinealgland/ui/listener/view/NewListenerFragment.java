/*
 * Fragment that shows a pull-to-refresh list of listeners, with a horizontal strip of topic radio
 * buttons, a sort button, and back, search and random-talk entries. Dagger injects its
 * dependencies in onCreate. onViewCreated then loads the filter cache, builds the views, attaches
 * the presenter, restores the selected topic, wires the listeners and registers on the Otto bus;
 * onDestroyView undoes these steps. The selected topic lives in the ListenerCachePresenter as a
 * cache key and a stored index, which the topic buttons, the refresh path and the presenter
 * (through getListenerType) all read. Media events from the bus switch the presenter's playing
 * animation on and off.
 */
package com.app.pinealgland.ui.listener.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.ChangeTopicActivity;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.data.MessageHolders;
import com.app.pinealgland.entity.ListenerEntity;
import com.app.pinealgland.fragment.BaseFragment;
import com.app.pinealgland.fragment.presenter.ListenerCachePresenter;
import com.app.pinealgland.ui.base.widgets.pull.PullRecycler;
import com.app.pinealgland.ui.base.widgets.pull.layoutmanager.CustomLineaLayoutManager;
import com.app.pinealgland.ui.listener.presenter.NewListenerFragmentPresenter;
import com.app.pinealgland.utils.NetworkStatusHelper;
import com.app.pinealgland.utils.StringUtils;
import com.app.pinealgland.utils.ToastUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class NewListenerFragment extends BaseFragment implements View.OnClickListener, NewListenerView {

    /**
     * Passed when starting the topic-change activity; onActivityResult also compares the returned
     * result code with this value before applying a topic.
     */
    private static final int REQUEST_CODE_TOPIC = 0x6f;
    @Inject
    NewListenerFragmentPresenter presenter;
    private PopupWindow popupWindow;
    List<ChangeTopicActivity.TopicItem> topics;
    /**
     * Holds the selected topic as a cache key, the stored listener-type index and the listeners
     * cached for offline use. It is created in onCreate, before any view exists.
     */
    ListenerCachePresenter filterPresenter;
    PullRecycler pullRecycler;
    @Inject
    Bus eventBus;
    @Inject
    Activity activity;

    /**
     * Returns the fragment's existing filter presenter; it creates nothing.
     */
    public ListenerCachePresenter createProgressDialog() {
        return filterPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so mainActivity is already set when the presenter
        // receives it.
        filterPresenter = new ListenerCachePresenter(mainActivity);
        ((MainActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_listener, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cache must be loaded before initViews builds topic buttons that compare against its
        // cache key. The presenter must be attached and radioGroup set before createProgressBar
        // selects a topic and may trigger a refresh.
        filterPresenter.initCache();
        initViews(view);
        presenter.attachView(this);
        createProgressBar();
        initListeners(view);
        // Registered here and unregistered in onDestroyView, so each view registers once.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restores the topic selection. Stored index 1 refreshes the list and checks the emotion
     * button; any other index checks the button whose tag equals the cache key, adding a button
     * when none matches. Before initViews has set radioGroup it does nothing.
     */
    @Override
    public void createProgressBar() {
        if (radioGroup != null) {
            switch (filterPresenter.getStoredIndex()) {
                case 1:
                    checkNetworkAndRefresh();
                    radioGroup.check(R.id.rb_qinggan);
                    break;
                default:
                    selectTopicByTag();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("ListenerFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops when the fragment leaves the screen, and the animation and playing
        // position are reset so that no row stays marked as playing.
        presenter.stopAudio();
        presenter.setPlayingAnimation(false);
        presenter.resetPlayingPosition();
    }

    MainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException for any other host. BackToHomeClickListener and the filter
        // presenter rely on this field.
        mainActivity = (MainActivity) activity;
    }


    HorizontalScrollView topScrollView;
    LinearLayout topBar;
    Button filterButton;
    private ImageView backButton;
    RadioGroup radioGroup;
    RadioButton emotionRadio, allRadio, otherRadio, childRadio, otherTopicRadio;

    private void initViews(View view) {
        topScrollView = (HorizontalScrollView) view.findViewById(R.id.hsv);
        topBar = (LinearLayout) view.findViewById(R.id.top_bar);
        filterButton = (Button) view.findViewById(R.id.filterBtn);
        filterButton.setEnabled(true);
        view.findViewById(R.id.add_topic).setOnClickListener(this);
        backButton = (ImageView) view.findViewById(R.id.backBtn);
        emotionRadio = ((RadioButton) view.findViewById(R.id.rb_qinggan));
        childRadio = ((RadioButton) view.findViewById(R.id.rb_qinzi));
        otherTopicRadio = ((RadioButton) view.findViewById(R.id.rb_qita));
        radioGroup = ((RadioGroup) view.findViewById(R.id.radio_group));
        joinListenerButton = ((ImageButton) view.findViewById(R.id.join_listener_btn));
        joinListenerButton.setVisibility(View.GONE);
        // applies a showBackButton request that arrived before the views existed.
        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
        }
        pullRecycler = (PullRecycler) view.findViewById(R.id.pullRecycler);
        layoutManager = new CustomLineaLayoutManager(getContext());
        pullRecycler.setLayoutManager(layoutManager);
        pullRecycler.setAdapter(presenter.getAdapter());
        // The presenter receives the pull-to-refresh callbacks, so refreshList only starts the
        // recycler's refresh and the presenter loads the data.
        pullRecycler.setRefreshListener(presenter);
        // Topic buttons are built here, before createProgressBar tries to select one of them.
        refreshTopicButtons();
    }

    private void initListeners(View view) {
        backButton.setOnClickListener(new BackToHomeClickListener(this));
        joinListenerButton.setOnClickListener(new RandomTalkClickListener(this));
        view.findViewById(R.id.img_listen_search).setOnClickListener(new SearchClickListener(this));
        emotionRadio.setOnCheckedChangeListener(new FilterCheckedListener(this));
        filterButton.setOnClickListener(new SortClickListener(this));
    }

    public void checkNetworkAndRefresh() {
        // The cache is read only when offline. With a network the value is null and the list
        // always refreshes; offline, it refreshes only when no cached list exists.
        List<ListenerEntity> cachedListeners = NetworkStatusHelper.isNetworkAvailable(getActivity()) ? null : filterPresenter.getCachedListeners();
        if (cachedListeners == null) {
            refreshList();
        }
    }

    private boolean showBackButton;

    /**
     * May be called before onViewCreated; in that case the request is kept in showBackButton and
     * applied in initViews.
     */
    @Override
    public void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            showBackButton = true;
        }
    }

    public void hideBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshTopicButtons() {

        // The strip is rebuilt only when more than one topic exists. The group's first child is
        // kept and every later child is removed; then a button is appended for each topic whose
        // label is not "1". For example, with labels "1","2","3","4" and five current children,
        // children 1 to 4 are removed and three buttons are added.
        topics = buildTopics();
        if(topics.size()>1){
            final int count = radioGroup.getChildCount();
            if(count >1 ){
                radioGroup.removeViews(1, count-1);
            }

            for(int i=0; i<topics.size(); i++){
                if(!(topics.get(i).getLabel().equals("1")))
                    createTopicButton(i);
            }
        }
    }

    @Override
    public int getListenerType() {
        return filterPresenter.getStoredIndex();
    }

    @Override
    public int getSortValue() {
        // sortOrder is a numeric string that defaults to "1" and is replaced by
        // SortFilterListener; a non-numeric value would throw NumberFormatException here.
        return Integer.valueOf(sortOrder);
    }

    @Override
    public PullRecycler getPullRecycler() {
        return pullRecycler;
    }

    public void refreshList() {
        pullRecycler.setRefreshing();
    }

    private ImageButton joinListenerButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_topic:
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "N_List_Plus");
                startActivityForResult(new Intent(getActivity(), ChangeTopicActivity.class), REQUEST_CODE_TOPIC);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Topics are rebuilt from the application arrays whatever the result, so later button
        // creation sees the current list.
        topics = buildTopics();
        if (resultCode == REQUEST_CODE_TOPIC ) {
            if (data != null) {
                String topicIntent = data.getStringExtra("topic");
                if (topicIntent != null) {
                    // createProgressBar runs with the old cache key. The returned topic is then
                    // stored as the key, and selectTopicByTag checks its button or adds one.
                    createProgressBar();
                    filterPresenter.setCacheKey(data.getStringExtra("topic"));
                    selectTopicByTag();
                }
            } else {
                // Without result data, the view falls back to the emotion button and reloads the
                // list.
                radioGroup.check(R.id.rb_qinggan);
                refreshList();
            }

        }

    }

    /**
     * Walks the children from index 1, skipping the first child. It checks each child whose tag
     * equals the cache key and scrolls the strip to that child after the next layout pass. If none
     * matches, it appends a button for the last topic.
     */
    public void selectTopicByTag() {
        if (radioGroup != null) {
            boolean isExist = false;
            for (int i = 1; i < radioGroup.getChildCount(); i++) {
                if (radioGroup.getChildAt(i).getTag().equals(filterPresenter.getCacheKey())) {
                    radioGroup.check(radioGroup.getChildAt(i).getId());
                    final View selectView = radioGroup.getChildAt(i);
                    selectView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToSelectedListener(this ,selectView));
                    isExist = true;
                }
            }
            if (!isExist) {
                createTopicButton(topics.size()-1);
            }
        }
    }

    /**
     * Builds one topic button with the topic id as its text and the label as its tag;
     * selectTopicByTag matches buttons by this tag.
     */
    private RadioButton createTopicButton(final int index) {
        final RadioButton radioButton = new RadioButton(getActivity());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(12, 0, 12, 0);
        radioButton.setText(topics.get(index).getTopicId());
        radioButton.setTag(topics.get(index).getLabel());
        radioButton.setTextSize(13);
        radioButton.setTextColor(getResources().getColor(R.color.gray_normal));
        radioButton.setPadding(30, 3, 30, 3);
        radioButton.setButtonDrawable(new ColorDrawable(0));//设置属性button 为空
        radioButton.setBackgroundResource(R.drawable.sel_rb_listener_topic_selector);
        radioButton.setGravity(Gravity.CENTER);

        radioButton.setOnCheckedChangeListener(new TopicCheckedListener(this,radioButton,index));

        radioButton.setLayoutParams(params);
        // A topic labelled "1" is inserted directly after the first child; every other topic goes
        // to the end.
        if(topics.get(index).getLabel().equals("1"))
            radioGroup.addView(radioButton,1);
        else
            radioGroup.addView(radioButton);

        // The listener is attached before this check, so a button created for the current key
        // fires TopicCheckedListener and gets the selected text color.
        if (StringUtils.isEqual(filterPresenter.getCacheKey(), topics.get(index).getLabel())) {
            radioButton.setChecked(true);
        }
        return radioButton;
    }



    @Override
    public void onPause() {
        com.umeng.analytics.MobclickAgent.onPageEnd("ListenerFragment");
        super.onPause();
    }

    /**
     * Holds the click subscriptions on the no-data view. onDestroyView unsubscribes them and then
     * creates a new container, because an unsubscribed CompositeSubscription immediately
     * unsubscribes anything added later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears noData, so setNoDataVisible must not run after the view is destroyed.
        ButterKnife.unbind(this);
        presenter.detachView();
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
        eventBus.unregister(this);
    }

    private boolean refreshEnabled = true;
    String sortOrder = "1";
    private CustomLineaLayoutManager layoutManager;

    /**
     * Pairs new_listnerTopicRequest[i] as the topic id with new_listnerTopicRequest_value[i] as
     * the label; the value array must be at least as long as the first, or this throws.
     */
    private List<ChangeTopicActivity.TopicItem>  buildTopics(){
        List<ChangeTopicActivity.TopicItem> topicItems = new ArrayList<>();
        for(int i=0; i < AppApplication.new_listnerTopicRequest.length; i++){
                ChangeTopicActivity.TopicItem topicItem = new ChangeTopicActivity.TopicItem();
                topicItem.setTopicId(AppApplication.new_listnerTopicRequest[i]);
                topicItem.setLabel(AppApplication.new_listnerTopicRequest_value[i]);
                topicItems.add(topicItem);
        }
        return topicItems;
    }

    @Bind(R.id.noData)
    TextView noData;

    @Override
    public void setNoDataVisible(boolean b) {
        if(b){
            noData.setVisibility(View.VISIBLE);
            // Taps are throttled: after one accepted click, further clicks within 500 ms are
            // dropped, and each accepted click starts a refresh through RefreshActionListener.
            subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(noData).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new RefreshActionListener(this)));
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    private List<ListenerEntity> listenerEntities = new ArrayList<>();

    /**
     * The bus handlers only adjust the presenter's playing state: prepare turns the animation on,
     * pause turns it off, and completion and error also reset the playing position.
     */
    @Subscribe
    public void onMediaPrepare(MessageHolders.MediaPlayEvent event) {
        presenter.setPlayingAnimation(true);
    }

    @Subscribe
    public void onMediaComplete(MessageHolders.MediaCompleteEvent event) {
        presenter.setPlayingAnimation(false);
        presenter.resetPlayingPosition();
    }

    @Subscribe
    public void onMediaPause(MessageHolders.MediaPauseEvent event) {
        presenter.setPlayingAnimation(false);
    }

    @Subscribe
    public void onMedialError(MessageHolders.MediaErrorEvent event) {
        presenter.setPlayingAnimation(false);
        presenter.resetPlayingPosition();
        // An error also shows a short toast with the voice URL error text.
        ToastUtils.showShortToast(getContext(), activity.getResources().getText(R.string.message_voice_url_error));
    }

    @Override
    public void scrollToTop() {
        // Scrolls only when the adapter has items.
        if (presenter.getAdapter().getItemCount() > 0) {
            layoutManager.scrollToPosition(0);
        }
    }
}
