/*
 * Hosts a topic page whose subType code comes from the "subType" extra, or "1" when that extra is
 * absent. The code is passed as the "type" argument to two fragments, which sit in a swipeable
 * pager under a three-button radio bar. onCreate must set subType before the fragments are built
 * and before the title is chosen, because both read it. The radio group and the pager drive each
 * other, and scroll offsets slide a cursor image under the buttons. Tapping the title or the top
 * button opens a topic picker, whose result swaps the title and pushes the new type into both
 * fragments.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.adapter.FragmentTabAdapter;
import com.app.pinealgland.fragment.HotFragment;
import com.app.pinealgland.fragment.NewPageFragment;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.widget.ControlScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NewHomePageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page indexes that onPageSelected uses to find the radio button to check.
     */
    private static final int TAB_ONE = 0;
    private static final int TAB_TWO = 1;
    private static final int TAB_THREE = 2;
    private static final int TAB_FOUR = 3;
    /**
     * Created once in syncChatState and updated by onActivityResult when a new topic is picked.
     */
    public HotFragment hotFm;
    public NewPageFragment newFm;
    private TextView titleText;
    private RadioButton newTabRadio, hotTabRadio, stationTabRadio;
    private ControlScrollViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ImageView cursorImage;
    private int cursorWidth;

    private String subType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_page);
        subType = getIntent().getStringExtra("subType");

        // A missing extra falls back to "1", so neither the title lookup nor the fragment bundle
        // sees null here.
        if (subType == null) {
            subType = "1";
        }
        // Order matters: syncChatState copies subType into the fragment bundle, and
        // initLifecycleHelper picks the title from it.
        syncChatState();
        initLifecycleHelper();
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

    private void initLifecycleHelper() {
        findViewById(R.id.backBtn).setOnClickListener(this);
        titleText = ((TextView) findViewById(R.id.textView1));
        titleText.setOnClickListener(this);
        ((ImageView) findViewById(R.id.topBtn)).setOnClickListener(this);

        // Maps each known subType code to its title; an unknown code leaves the title text
        // unchanged.
        if (subType.equals("1")) titleText.setText("情感");
        if (subType.equals("2")) titleText.setText("婚姻");
        if (subType.equals("4")) titleText.setText("家庭");
        if (subType.equals("3")) titleText.setText("职场");
        if (subType.equals("5")) titleText.setText("亲子");
        if (subType.equals("0")) titleText.setText("全部");
        if (subType.equals("100")) titleText.setText("其他");
    }

    private void syncChatState() {
        // Guards against building the fragment list twice. The list starts empty, so the first
        // call creates one NewPageFragment and one HotFragment that share the same argument
        // bundle.
        if (fragments.size() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", subType);
            hotFm = new HotFragment();
            newFm = new NewPageFragment();
            hotFm.setArguments(bundle);
            newFm.setArguments(bundle);
            // Insertion order sets page order: NewPageFragment is page 0 (rb1) and HotFragment is
            // page 1 (rb2).
            fragments.add(newFm);
            fragments.add(hotFm);
            checkKeyboardHeight();
        }
    }

    /**
     * Looks up the tab bar, cursor and pager, links the listeners and gives the pager an adapter
     * over the fragment list; it runs only from syncChatState, after the list is filled.
     */
    private void checkKeyboardHeight() {
        cursorImage = (ImageView) findViewById(R.id.cursor_im);
        // Cursor width is computed for a bar split into three slots; onPageScrolled uses it to
        // centre the cursor in each slot.
        cursorWidth = DensityUtils.calcCursorWidth(this, cursorImage, 3);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg);
        newTabRadio = (RadioButton) findViewById(R.id.rb1);
        hotTabRadio = (RadioButton) findViewById(R.id.rb2);
        stationTabRadio = (RadioButton) findViewById(R.id.rb3);
        // rb3 also gets a click listener, so tapping it opens the station screen from onClick as
        // well as moving the pager.
        stationTabRadio.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new TabCheckListener());
        viewPager = (ControlScrollViewPager) findViewById(R.id.viewPager);
        FragmentTabAdapter fragAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // The title text and the top button both open the topic picker with the current title;
            // request code 101 is what onActivityResult matches.
            case R.id.textView1:
            case R.id.topBtn:
                Intent intent = new Intent(this, HomePageTopicActivity.class);
                AppLogger.verbose("---" + titleText.getText().toString());
                intent.putExtra("topic", titleText.getText().toString());
                startActivityForResult(intent, 101);
                break;
            case R.id.rb3:
                Intent iii = new Intent(this, Pgae_Station_Activity.class);
                startActivity(iii);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply is used. The picker returns the new title in "topic" and the new
        // type code in "type", which replaces subType and is handed to both fragments before each
        // gets createProgressDialog.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    titleText.setText(data.getStringExtra("topic"));
                    subType = data.getStringExtra("type");
                    newFm.setTagType(subType);
                    hotFm.setTopicType(subType);
                    newFm.createProgressDialog();
                    hotFm.createProgressDialog();
                    break;
            }
        }
    }

    /**
     * Moves the pager to the page for the checked button, while onPageSelected checks buttons in
     * the other direction.
     */
    private class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup arg0, int id) {
            switch (id) {
                case R.id.rb1:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb2:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.rb3:
                    viewPager.setCurrentItem(2);
                    break;
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // For a pager as wide as a 1080 px screen and a 120 px cursor, each slot is 360 px. On
            // page 1 scrolled 540 px, the margin is 540/3 + 360*1 + (360-120)/2 = 180 + 360 + 120
            // = 660 px. Dividing the pixel offset by 3 makes one full page of scrolling move the
            // cursor one slot.
            int addWidth = arg2 / 3;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cursorImage.getLayoutParams();
            int selWidth = DensityUtils.getScreenWidth(activity) / 3;
            layoutParams.leftMargin = addWidth + (selWidth * arg0) + ((selWidth - cursorWidth) / 2);
            cursorImage.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int arg0) {
            // Checking a button fires TabCheckListener, which sets the same pager item again.
            switch (arg0) {
                case TAB_ONE:
                    newTabRadio.setChecked(true);
                    break;
                case TAB_TWO:
                    hotTabRadio.setChecked(true);
                    break;
                case TAB_THREE:
                    stationTabRadio.setChecked(true);
                    break;
            }
        }
    }
}
