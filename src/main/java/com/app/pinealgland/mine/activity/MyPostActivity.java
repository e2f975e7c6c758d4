/*
 * Shows a user's posts in a ViewPager under a radio tab strip with a sliding cursor image. The uid
 * from the launching intent goes into the PostFragment's arguments and picks the title text, own
 * or other user. Checking a tab sets the pager page. Selecting or scrolling a page checks the
 * matching tab and moves the cursor, so the tabs and the pager stay in step.
 */
package com.app.pinealgland.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.FragmentTabAdapter;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.fragment.LongStoryFragment;
import com.app.pinealgland.fragment.PostFragment;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.widget.ControlScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyPostActivity extends BaseActivity implements View.OnClickListener {

    private static final int DEFAULT_TAB = 1;
    /**
     * Page indexes used by both listeners to map tabs to pager positions.
     */
    private static final int TAB_POSTS = 0;
    private static final int TAB_STORIES = 1;

    private int cursorWidth;
    private RadioButton postsTab;
    private RadioButton storyTab;

    private ImageView cursorView;
    public PostFragment postFm;
    public LongStoryFragment longStoryFm;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ControlScrollViewPager viewPager;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        // Can be null when the intent has no uid. The title check below then uses the other-user
        // text.
        userId = getIntent().getStringExtra("uid");
        // Must come after userId is read, because the uid is copied into the PostFragment
        // arguments.
        initFragments();

        findViewById(R.id.backBtn).setOnClickListener(this);
        TextView title= (TextView) findViewById(R.id.textView1);

        if (userId!=null&&userId.equals(Account.getInstance().getUid())) {
            title.setText("我的发布");
        }else {
            title.setText("TA的发布");
        }
    }

    private void initFragments() {
        // The size guard makes setup run once, since the list is empty only before the first call.
        if (fragments.size()==0) {
            postFm = new PostFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uid", userId);
            postFm.setArguments(bundle);
            longStoryFm = new LongStoryFragment();
            fragments.add(postFm);
            initPager();
        }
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

    private void initPager() {
        // 初始化游标
        cursorView = (ImageView) findViewById(R.id.cursor_im);
        // The cursor width is computed for a strip of one tab. onPageScrolled reuses it to centre
        // the cursor.
        cursorWidth = DensityUtils.initCursor(this, cursorView, 1);
        // 初始化tab
        RadioGroup postRg = (RadioGroup) findViewById(R.id.rg);
        postsTab = (RadioButton) findViewById(R.id.rb1);
        storyTab = (RadioButton) findViewById(R.id.rb2);
        postRg.setOnCheckedChangeListener(new TabCheckedListener());
        // 初始化pager
        viewPager = (ControlScrollViewPager) findViewById(R.id.viewPager);

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // ViewPager treats a limit below 1 as 1, so adjacent pages are still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new CursorPageListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    private class CursorPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int index) {
            // Keeps the tab checked to match a swipe. Checking it fires TabCheckedListener, which
            // sets the same page again.
            switch (index) {
                case TAB_POSTS:
                    postsTab.setChecked(true);
                    break;
                case TAB_STORIES:
                    storyTab.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int left = positionOffsetPixels / 1;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cursorView
                    .getLayoutParams();
            int width = DensityUtils.getScreenWidth(activity) / 1;
            // The margin is the scroll offset, plus one screen width per page index, plus half the
            // gap between screen and cursor widths. For example, on a 1080 px screen with a 200 px
            // cursor on page 0 at a 540 px offset: 540 + 0 + 440 = 980.
            layoutParams.leftMargin = left + (width * position) + ((width - cursorWidth) / 2);
            cursorView.setLayoutParams(layoutParams);
        }
    }

    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Tab ids map to pager pages, and an unknown id leaves the page unchanged.
            switch (checkedId) {
                case R.id.rb1:
                    viewPager.setCurrentItem(TAB_POSTS);
                    break;
                case R.id.rb2:
                    viewPager.setCurrentItem(TAB_STORIES);
                    break;
                default:
                    break;
            }
        }
    }
}
