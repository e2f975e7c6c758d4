/*
 * Hosts the app's top-level fragments in one content area and switches between them from the
 * bottom RadioGroup. Every switch goes through onCheckedChanged into checkFragment, which hides
 * the shown fragment and shows or adds the chosen one. Each fragment is therefore created once,
 * lazily, and keeps its state between tabs. currentFragment records what is on screen; the live
 * tab and the bottom bar both consult it to treat the topic page specially. The presenter drives
 * labels and navigation through the ChatRouterView methods, and the activity publishes itself in
 * AppApplication.mainActivity while alive.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.MainPresenter;
import com.app.pinealgland.activity.view.ChatRouterView;
import com.app.pinealgland.fragment.LiveFragment;
import com.app.pinealgland.fragment.MineFragment;
import com.app.pinealgland.fragment.NewHomePageFragment;
import com.app.pinealgland.fragment.SongYuFragment;
import com.app.pinealgland.fragment.TopicFragment;
import com.app.pinealgland.mine.activity.HuDongActivity;
import com.app.pinealgland.ui.listener.view.NewListenerFragment;
import com.app.pinealgland.utils.StartPicHelper;
import com.squareup.otto.Bus;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * The main screen: the bottom tabs (home, listeners, live, messages, mine) each show their fragment;
 * the topic page (TopicFragment) is opened from home's 心情 entrance and hides the tabs.
 */
public class MainActivity extends BaseActivity implements ChatRouterView, RadioGroup.OnCheckedChangeListener {
    /**
     * Filled by getActivityComponent().inject in onCreate; null before that.
     */
    @Inject
    Bus bus;
    private MainPresenter mMainPresenter;
    private RadioGroup bottomBar;
    private NewHomePageFragment homePageFragment;
    private NewListenerFragment newListenerFragment;
    private TopicFragment topicFragment;
    private LiveFragment liveFragment;
    private SongYuFragment songYuFragment;
    private MineFragment mineFragment;
    /**
     * The fragment now shown; null until the first tab is checked.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Static reference through which other code can reach the live main screen; onDestroy
        // clears it.
        AppApplication.mainActivity = this;
        // Injection must come before register, which needs bus to be set.
        getActivityComponent().inject(this);
        bus.register(this);
        mMainPresenter = new MainPresenter(this, this);
        bottomBar = (RadioGroup) findViewById(R.id.rg_main_bottom_navigation_bar);
        bottomBar.setOnCheckedChangeListener(this);
        // Goes through check so the home fragment is shown even if rb_home_page is already
        // checked.
        check(R.id.rb_home_page);
        StartPicHelper.handleStartPicClick(this);
        mMainPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; the calls in onResume and onPause must stay paired.
        MobclickAgent.onResume(this);
        // Refreshes the mine label each time the screen comes back.
        mMainPresenter.updateMineLabel();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so the bus stops delivering to this activity.
        bus.unregister(this);
        mMainPresenter.destroy();
        // Another MainActivity may already have replaced the reference. Clearing it only when it
        // is still this one keeps the newer one from being wiped.
        if (AppApplication.mainActivity == this) {
            AppApplication.mainActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch creates its fragment on first use and reuses it afterwards.
        if (checkedId == R.id.rb_home_page) {
            if (homePageFragment == null) {
                homePageFragment = new NewHomePageFragment();
            }
            checkFragment(homePageFragment);
        } else if (checkedId == R.id.rb_listener) {
            checkFragment(getNewListenerFragment());
        } else if (checkedId == R.id.rb_zhibo && currentFragment != topicFragment) {
            // The topic page stays on this tab: TopicFragment.onPost shows it, then checks rb_zhibo.
            if (liveFragment == null) {
                liveFragment = new LiveFragment();
            }
            checkFragment(liveFragment);
        } else if (checkedId == R.id.rb_message) {
            if (songYuFragment == null) {
                songYuFragment = new SongYuFragment();
            }
            checkFragment(songYuFragment);
        } else if (checkedId == R.id.rb_mine) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            checkFragment(mineFragment);
        }
    }

    /**
     * RadioGroup.check does nothing when the id is already checked, so that case calls
     * onCheckedChanged directly. Either way, the matching fragment ends up shown.
     */
    public void check(int id) {
        if (bottomBar.getCheckedRadioButtonId() == id) {
            onCheckedChanged(bottomBar, id);
        } else {
            bottomBar.check(id);
        }
    }

    /**
     * Shows the fragment in the content area, hiding the one shown before.
     */
    public void checkFragment(Fragment fragment) {
        // Re-selecting the fragment already shown makes no transaction.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            // Hiding instead of removing keeps the old fragment's views and state for its next
            // show.
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The first show adds the fragment to fl_main_content; isAdded prevents a second add
            // of the same instance.
            transaction.add(R.id.fl_main_content, fragment);
        }
        // Allows a commit after the state has been saved, at the price that this switch can be
        // lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        // The bottom bar is hidden only while the topic page is shown, and any other switch shows
        // it again.
        findViewById(R.id.layout_bottom_navigation).setVisibility(fragment == topicFragment ? View.GONE : View.VISIBLE);
    }

    public void checkHomeFragment() {
        check(R.id.rb_home_page);
    }

    /**
     * Lazy getter shared by the listener tab and outside callers, so both see the same instance.
     */
    public NewListenerFragment getNewListenerFragment() {
        if (newListenerFragment == null) {
            newListenerFragment = new NewListenerFragment();
        }
        return newListenerFragment;
    }

    /**
     * Creates the topic page on the first call; this method does not show it.
     */
    public TopicFragment getTopicFragment() {
        if (topicFragment == null) {
            topicFragment = new TopicFragment();
        }
        return topicFragment;
    }

    public MainPresenter getmMainPresenter() {
        return mMainPresenter;
    }

    @Override
    public void gotoAudio(String audioId) {
        startActivity(new Intent(this, PlayRecordListActivity.class).putExtra("id", audioId));
    }

    @Override
    public void gotoCallIn(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void gotoHuDong() {
        openActivity(HuDongActivity.class);
    }

    @Override
    public void gotoLongStory(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void gotoLongStoryComment(String topicId) {
        startActivity(new Intent(this, LongStoryCommentActivity.class).putExtra("topic_id", topicId));
    }

    @Override
    public void gotoTopicDetail(Intent intent) {
        startActivity(intent);
    }

    /**
     * A count of 3 gives 我的 3; zero or a negative count gives plain 我的.
     */
    @Override
    public void updateMineMsgLabel(int count) {
        ((RadioButton) findViewById(R.id.rb_mine)).setText(count > 0 ? "我的 " + count : "我的");
    }

    @Override
    public void updateUnReadMsgLabel() {
        // The count comes from the presenter, not from the caller.
        int count = mMainPresenter.getUnreadCount();
        ((RadioButton) findViewById(R.id.rb_message)).setText(count > 0 ? "消息 " + count : "消息");
    }

    @Override
    public void showMainToast(String msgText, boolean show) {
        // With show false, the message is dropped silently.
        if (show) {
            showToast(msgText, false);
        }
    }
}
