/*
 * Shows a topic screen with two child list fragments, a newest one and a hot one, in a swipeable
 * pager, with a radio-button tab bar and a sliding cursor under it. The host must be MainActivity:
 * its main presenter supplies the current topic type, which is given to both lists and stored
 * again whenever the user picks a topic or finishes a post. PageChangeListener and
 * CheckedChangeListener keep the pager and the tab buttons in step. TopicTitlePresenter drives the
 * title, the back button and opening the add-topic screen through the TopicView callbacks at the
 * end.
 */
package com.app.pinealgland.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.AddTopicActivity;
import com.app.pinealgland.activity.HomePageTopicActivity;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.activity.NewAddTopicActivity;
import com.app.pinealgland.adapter.FragmentTabAdapter;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.fragment.presenter.TopicTitlePresenter;
import com.app.pinealgland.fragment.view.TopicView;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.widget.ControlScrollViewPager;

import java.util.ArrayList;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class TopicFragment extends BaseFragment implements
        View.OnClickListener, NewAddTopicActivity.OnPostListener, TopicView {

    /**
     * Pager positions that PageChangeListener and CheckedChangeListener map to and from the radio
     * buttons rb1, rb2 and rb3.
     */
    private static final int TAB_NEW_PAGE = 0;
    private static final int TAB_HOT_PAGE = 1;
    private static final int TAB_ZHIBO_PAGE = 2;
    private static final int DEFAULT_TAB_INDEX = 2;

    /**
     * Marks the result of HomePageTopicActivity so onActivityResult can tell it apart.
     */
    private static final int REQUEST_CODE_TOPIC = 101;

    /**
     * Built once in initFragments and null until then, which is why refreshViewByTopic checks them
     * first.
     */
    public HotFragment hotFm;
    public NewPageFragment newFm;

    private RadioGroup tabRadioGroup;
    private RadioButton radioTab1;
    private RadioButton radioTab2;
    private RadioButton radioTab3;
    private ImageView cursorImage;
    private int cursorWidth;
    /**
     * Set in onAttach, which runs before onViewCreated, so onViewCreated and initFragments can
     * already read the main presenter through it.
     */
    private MainActivity mainActivity;

    /**
     * Holds newFm at pager position 0 and hotFm at 1; while it is empty, initFragments knows the
     * children still need building.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ControlScrollViewPager viewPager;
    private TextView titleText;

    private TopicTitlePresenter topicPresenter;
    /**
     * 发帖
     */
    ImageView addTopicButton;

    /**
     * 返回按钮
     */
    ImageView backButton;

    /**
     * Set only when the publish guide is shown, so gotoAddTopic checks it for null before cleaning
     * it up.
     */
    TourGuide tourGuide;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_new_page, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Passes this fragment's onPost to both add-topic activities' checkInvite, once as an
        // OnPostListener and once as a method reference.
        NewAddTopicActivity.checkInvite(this);
        AddTopicActivity.checkInvite(this::onPost);
        initFragments(view);

        initViews(view);

        // The presenter is made last, after the views and child fragments exist, so any TopicView
        // callback it makes can touch them.
        topicPresenter = new TopicTitlePresenter(this);
        topicPresenter.bindTopic(mainActivity.getmMainPresenter());
    }

    public void refreshViewByTopic() {
        // Callable from outside at any time; it does nothing until initFragments has built both
        // children, because refreshList dereferences them.
        if (newFm == null || hotFm == null) return;
        refreshList();
        topicPresenter.updateTopicTitle();
    }

    private void initViews(View view){
        backButton = (ImageView) view.findViewById(R.id.backBtn);
        addTopicButton = (ImageView) view.findViewById(R.id.imge_fabu);
        titleText = ((TextView) view.findViewById(R.id.textView1));
        ImageView topButton = ((ImageView) view.findViewById(R.id.topBtn));
        // The guide shows only while this preference is empty; saving a non-empty value right
        // after makes it appear once.
        if (TextUtils.isEmpty(SharePref.getInstance().getString("fabuGuide"))) {
            tourGuide = TourGuide.init(getActivity()).with(TourGuide.Technique.Click)
                    .setPointer(new Pointer())
                    .setToolTip(new ToolTip().setTitle(null)
                            .setBackgroundColor(getResources().getColor(R.color.orange))
                            .setDescription("心情发布搬到这里啦!")
                            .setGravity(Gravity.LEFT | Gravity.BOTTOM))
                    .setOverlay(new Overlay().setBackgroundColor(Color.TRANSPARENT).setOnClickListener(new OverlayClickListener(this)))
                    .playOn(addTopicButton);
            SharePref.getInstance().saveString("fabuGuide", "MINEGUIDE");
        }

        backButton.setOnClickListener(this);
        addTopicButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        topButton.setOnClickListener(this);

        // Hides the host's bottom navigation while this screen is up; the back button shows it
        // again.
        getActivity().findViewById(R.id.layout_bottom_navigation).setVisibility(View.GONE);
    }

    private void initFragments(View view){
        // Both children share one bundle whose "type" is the main presenter's topic type at the
        // moment they are built.
        if (fragments.size() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", mainActivity.getmMainPresenter().getTopicType());

            hotFm = new HotFragment();
            newFm = new NewPageFragment();
            hotFm.setArguments(bundle);
            newFm.setArguments(bundle);
            fragments.add(newFm);
            fragments.add(hotFm);

            initViewPager(view);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    private void initViewPager(View view) {
        cursorImage = (ImageView) view.findViewById(R.id.cursor_im);
        // The width returned here is used in onPageScrolled to centre the cursor inside each
        // half-screen tab slot.
        cursorWidth = DensityUtils.initCursor(getActivity(), cursorImage, 2);
        tabRadioGroup = (RadioGroup) view.findViewById(R.id.rg);
        radioTab1 = (RadioButton) view.findViewById(R.id.rb1);
        radioTab2 = (RadioButton) view.findViewById(R.id.rb2);
        radioTab3 = (RadioButton) view.findViewById(R.id.rb3);
        radioTab3.setOnClickListener(this);
        tabRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        viewPager = (ControlScrollViewPager) view.findViewById(R.id.viewPager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // Runs after the listener and adapter are set, so the change listener moves the pager to
        // TAB_HOT_PAGE, making the hot list the first page shown.
        tabRadioGroup.check(R.id.rb2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                // Back: show the bottom navigation again, check the home tab, and have the main
                // activity switch to the home fragment.
                RadioGroup radioGroup =( (RadioGroup)getActivity().findViewById(R.id.rg_main_bottom_navigation_bar));
                getActivity().findViewById(R.id.layout_bottom_navigation).setVisibility(View.VISIBLE);
                radioGroup.check(R.id.rb_home_page);

                mainActivity.checkHomeFragment();
                break;
            case R.id.textView1:
            case R.id.topBtn:
                // The topic picker gets the current title; its choice comes back to
                // onActivityResult under REQUEST_CODE_TOPIC.
                Intent intent = new Intent(getActivity(), HomePageTopicActivity.class);
                intent.putExtra("topic",titleText.getText().toString());
                startActivityForResult(intent,REQUEST_CODE_TOPIC);
                break;
            case R.id.imge_fabu:
                topicPresenter.openAddTopic();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, and data is then read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_TOPIC) {
                refreshTopicTitle(data.getStringExtra("topic"));
                // A missing or empty "type" is stored as "0"; any other value is stored as given,
                // and the lists then reload with it.
                if (TextUtils.isEmpty(data.getStringExtra("type"))) {
                    topicPresenter.saveTopic("0");
                } else {
                    topicPresenter.saveTopic(data.getStringExtra("type"));
                }
                refreshList();
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The cursor moves half as far as the page: with a screen width of 1080, a cursor
            // width of 200, position 0 and 540 offset pixels, i is 270, startX is 0 and margin is
            // (540 - 200) / 2 = 170, so leftMargin is 440.
            int i = positionOffsetPixels / 2;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cursorImage
                    .getLayoutParams();
            int screenWidth = DensityUtils.getScreenWidth(getActivity());
            int startX;
            startX = screenWidth / 2 * position;
            int margin =  (screenWidth / 2 - cursorWidth) / 2;
            lp.leftMargin = i + startX + margin;
            cursorImage.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            // Checking a button here fires CheckedChangeListener, which asks the pager for the
            // page it already shows.
            switch (position) {
                case TAB_NEW_PAGE:
                    radioTab1.setChecked(true);
                    break;

                case TAB_HOT_PAGE:
                    radioTab2.setChecked(true);
                    break;

                case TAB_ZHIBO_PAGE:
                    radioTab3.setChecked(true);
                    break;

                default:
                    break;
            }
        }
    }

    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A tapped tab button moves the pager to the matching position.
            switch (checkedId) {
                case R.id.rb1:
                    viewPager.setCurrentItem(TAB_NEW_PAGE);
                    break;

                case R.id.rb2:
                    viewPager.setCurrentItem(TAB_HOT_PAGE);
                    break;

                case R.id.rb3:
                    viewPager.setCurrentItem(TAB_ZHIBO_PAGE);
                    break;

                default:
                    break;
            }
        }
    }

    public void check(int resid) {
        // Guards calls that arrive before initViewPager has found the radio group.
        if (tabRadioGroup == null) return;
        tabRadioGroup.check(resid);
    }

    public void refreshList() {
        // Reads the topic type fresh from the main presenter for each child; newFm and hotFm must
        // already exist, since this method does not check them.
        newFm.setTagType(mainActivity.getmMainPresenter().getTopicType());
        hotFm.setTopicType(mainActivity.getmMainPresenter().getTopicType());
        newFm.createProgressDialog();
        newFm.setVisibleToUser(true);
        hotFm.createProgressDialog();
    }

    @Override
    public void onPost(Bundle bundle) {
        // After a post: switch to the rb1 tab, store the post's "subType" as the topic, update the
        // title, reload both lists, then have the main activity show this fragment and check its
        // rb_zhibo tab.
        check(R.id.rb1);
        topicPresenter.saveTopic(bundle.getString("subType"));
        topicPresenter.updateTopicTitle();
        refreshList();
        mainActivity.checkFragment(mainActivity.getTopicFragment());
        mainActivity.check(R.id.rb_zhibo);
    }

    @Override
    public void refreshTopicTitle(String topic) {
        titleText.setText(topic);
    }

    @Override
    public void hideBackBtn() {
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void displayBackBtn() {
        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoAddTopic(String type) {
        // The guide overlay is removed before the add-topic screen opens, which gets the chosen
        // type as its "type" extra.
        if (tourGuide != null) {
            tourGuide.cleanUp();
        }
        Intent intent = new Intent(getActivity(), AddTopicActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

}
