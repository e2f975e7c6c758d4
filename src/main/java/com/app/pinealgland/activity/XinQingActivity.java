/*
 * Topic feed screen with two swipeable pages, a newest list and a hot list, both filtered by a
 * topic type code read from the launch intent. onCreate builds the pager, the header and the
 * title, then pushes the type into both fragments. Two listeners keep the radio tabs, the pager
 * and a sliding cursor image in step. Picking a topic through the picker screen, or posting one,
 * changes topicType, retitles the header and pushes the new type through d() again. A tour-guide
 * hint points at the publish button the first time the screen is shown.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.FragmentTabAdapter;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.fragment.HotFragment;
import com.app.pinealgland.fragment.NewPageFragment;
import com.app.pinealgland.fragment.view.TopicView;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.widget.ControlScrollViewPager;

import java.util.ArrayList;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * 新的帖子页面
 */
public class XinQingActivity extends BaseActivity implements View.OnClickListener, NewAddTopicActivity.OnPostListener,TopicView  {
    /**
     * Request code that onActivityResult matches to recognise the topic picker's reply.
     */
    private static final int REQUEST_CODE_TOPIC = 101;
    /**
     * Page indices; they must match the order in which i() adds the fragments, where the new list
     * comes first and the hot list second.
     */
    private final static int PAGE_NEW = 0;
    private final static int PAGE_HOT = 1;
    private final static int PAGE_OTHER = 2;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ControlScrollViewPager contentPager;
    private ImageView cursorImage;
    private RadioGroup tabGroup;
    RadioButton tabNewButton, tabHotButton;
    private int cursorWidth;
    private ImageView backButton, publishButton;
    private TextView titleText;
    private String topicType;
    /**
     * Only the value "new" opens on the first tab; anything else, including null, opens on the hot
     * tab.
     */
    private String state;
    private HotFragment hotFragment;
    NewPageFragment newPageFragment;
    private ImageView releaseButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_page);
        topicType = getIntent().getStringExtra("type");
        state = getIntent().getStringExtra("state");
        e();
        NewAddTopicActivity.checkInvite(this);
    }

    /**
     * Order matters: i() must run before d(), which calls into the fragments i() creates, and g()
     * must run before f(), which writes to the title view that g() looks up.
     */
    private void e(){
        releaseButton = (ImageView) findViewById(R.id.btn_release);
        i();
        g();
        f();
        d();
    }
    /**
     * Maps the type codes 0 to 4 and 100 to fixed titles; any other code, including null, keeps
     * whatever title the layout already shows.
     */
    private void f() {
        if("0".equals(topicType)){
            titleText.setText("全部");
        } else if("1".equals(topicType)){
            titleText.setText("情感");
        } else if("2".equals(topicType)){
            titleText.setText("婚姻");
        } else if("3".equals(topicType)){
            titleText.setText("职场");
        } else if("4".equals(topicType)){
            titleText.setText("家庭");
        } else if("100".equals(topicType)){
            titleText.setText("其他");
        }
    }

    private void g() {
        backButton = (ImageView) findViewById(R.id.backBtn);
        publishButton = (ImageView) findViewById(R.id.imge_fabu);
        titleText = (TextView) findViewById(R.id.textView1);
        ImageView topBtn = (ImageView) findViewById(R.id.topBtn);


        // The hint plays only while the stored flag is empty; saving a non-empty marker right
        // after means it shows at most once while that preference is kept.
        if (TextUtils.isEmpty(SharePref.getInstance().getString("fabuGuide"))) {
            tourGuide = TourGuide.init(this)
                    .with(TourGuide.Technique.Click)
                    .setPointer(new Pointer())
                    .setToolTip(new ToolTip()
                            .setTitle(null)
                            .setBackgroundColor(getResources().getColor(R.color.orange))
                            .setDescription("心情发布搬到这里啦!")
                            .setGravity(Gravity.BOTTOM | Gravity.LEFT))
                    .setOverlay(new Overlay().setBackgroundColor(Color.TRANSPARENT).setOnClickListener(new XinQingCleanupListener(this)))
                    .playOn(publishButton);
            SharePref.getInstance().saveString("fabuGuide", "MINEGUIDE");
        }

        backButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        topBtn.setOnClickListener(this);
    }
    /**
     * Stays null unless g() played the first-run hint, which is why gotoAddTopic checks it.
     */
    TourGuide tourGuide;


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void i() {
        // Guard so repeated calls never add a second pair of fragments; both fragments share one
        // Bundle that carries the type.
        if (fragments.size() == 0) {
            Bundle mBundle = new Bundle();
            mBundle.putString("type", topicType);
            hotFragment = new HotFragment();
            newPageFragment = new NewPageFragment();
            hotFragment.setArguments(mBundle);
            newPageFragment.setArguments(mBundle);
            // Index 0 is the new list and index 1 the hot list, matching PAGE_NEW, PAGE_HOT and
            // the rb1 and rb2 tabs.
            fragments.add(newPageFragment);
            fragments.add(hotFragment);
            j();
        }
    }

    private void j() {
        cursorImage = (ImageView) findViewById(R.id.cursor_im);
        cursorWidth = DensityUtils.getCursorWidth(this, cursorImage, 2);
        tabGroup = (RadioGroup) findViewById(R.id.rg);
        tabNewButton = (RadioButton) findViewById(R.id.rb1);
        tabHotButton = (RadioButton) findViewById(R.id.rb2);
        tabGroup.setOnCheckedChangeListener(new CheckChangeListener());
        contentPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(tabAdapter);
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept alive.
        contentPager.setOffscreenPageLimit(0);
        contentPager.setOnPageChangeListener(new PageChangeListener());
        // Checking a tab fires CheckChangeListener, which moves the pager to the matching page.
        if (state != null && state.equals("new")) {
            tabGroup.check(R.id.rb1);
        } else {
            tabGroup.check(R.id.rb2);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int arg0) {
        }

        /**
         * arg0 is the left page index and arg2 the pixel offset of the swipe. Each page owns half
         * the screen, so the cursor moves at half the swipe speed and stays centred in its half.
         * Example on a full-width pager: screen 1080, cursor 200, half 540. At rest on page 0 the
         * margin is (540-200)/2 = 170. Halfway to page 1, with offset 540, it is 270+170 = 440. On
         * page 1 it is 540+170 = 710.
         */
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            int one = arg2 / 2;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cursorImage.getLayoutParams();
            int two = DensityUtils.getScreenWidth(XinQingActivity.this) / 2;
            params.leftMargin = one + two * arg0 + (two - cursorWidth) / 2;
            cursorImage.setLayoutParams(params);
        }

        /**
         * Keeps the radio tabs in step when the user swipes; checking a button fires
         * CheckChangeListener again, which selects the same page.
         */
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case PAGE_NEW:
                    tabNewButton.setChecked(true);
                    break;
                case PAGE_OTHER:
                    break;
                case PAGE_HOT:
                    tabHotButton.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        final XinQingActivity activity = XinQingActivity.this;
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb1:
                    contentPager.setCurrentItem(0);
                    break;
                case R.id.rb2:
                    contentPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }

            // Runs 300 ms after every tab change; the Handler binds to the main thread's looper
            // because this callback runs on that thread.
            new Handler().postDelayed(new XinQingRefreshRunnable(this), 300);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imge_fabu:
                // The publish screen receives the current topic type.
                Intent topIntent = new Intent(this, NewAddTopicActivity.class);
                topIntent.putExtra("type", topicType);
                startActivity(topIntent);
                break;
            case R.id.textView1:
            case R.id.topBtn:
                // Both the title and the top button open the topic picker, passing the current
                // title, and wait for its result.
                Intent mIntent = new Intent(this, HomePageTopicActivity.class);
                mIntent.putExtra("topic", titleText.getText().toString());
                startActivityForResult(mIntent, REQUEST_CODE_TOPIC);
                break;
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    public void refreshTopicTitle(String topic) {
        titleText.setText(topic);
    }

    public void hideBackBtn() {
        backButton.setVisibility(View.GONE);
    }

    public void displayBackBtn() {
        backButton.setVisibility(View.VISIBLE);
    }

    public void gotoAddTopic(String topic) {
        // Removes the first-run hint, if one was shown, before opening the add-topic screen with
        // the given type.
        if(tourGuide!=null)
            tourGuide.cleanUp();
        Intent mIntent = new Intent(this, AddTopicActivity.class);
        mIntent.putExtra("type", topic);
        startActivity(mIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the topic picker applies. A missing or empty type falls
        // back to "0", the all-topics code, before d() pushes it to both fragments.
        if (requestCode == REQUEST_CODE_TOPIC && resultCode == Activity.RESULT_OK) {
            refreshTopicTitle(data.getStringExtra("topic"));
            String type = data.getStringExtra("type");
            if(TextUtils.isEmpty(type)){
                topicType = "0";
            }else{
                topicType = type;
            }
            d();
        }
    }

    public void checkTab(int tabid) {
        // tabGroup is set only once j() has run, so calls made before then are ignored.
        if (tabGroup != null) {
            tabGroup.check(tabid);
        }
    }

    /**
     * Needs both fragments from i(). It hands each fragment the current topicType, calls
     * createProgressDialog on both and marks the new list visible.
     */
    public void d() {
        newPageFragment.setTagType(topicType);
        hotFragment.setTopicType(topicType);
        newPageFragment.createProgressDialog();
        newPageFragment.setVisibleToUser(true);
        hotFragment.createProgressDialog();
    }

    @Override
    public void onPost(Bundle bundle) {
        checkTab(R.id.rb1);
        refreshTopicTitle("情感");
        String type = "1";
        if(TextUtils.isEmpty(type)){
            topicType = "0";
        }else{
            topicType = type;
        }
        d();
    }
}
