/*
 * Shows and edits a consultant's service settings: prices, which services are on, tags, listening
 * topics and the upgrade state. onCreate binds every view and registers click and check listeners,
 * sets the upgrade button from the cached Account, then posts a load request whose callback
 * receives this activity. Edits are made in child screens started for a result, and
 * onActivityResult routes each request code to a setter or list rebuild. Commit checks topics and
 * tags, posts everything through submitInfo and finishes without waiting for the reply. The tag,
 * topic, userEntity, moneyText and initialNotDisturb fields are shared between these paths.
 */
package com.app.pinealgland.ui.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.activity.MyZhuLiActivity;
import com.app.pinealgland.activity.WebActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.user.UserHelper;
import com.app.pinealgland.mine.activity.ComboActivity;
import com.app.pinealgland.mine.activity.GuranteenSucActivity;
import com.app.pinealgland.mine.activity.ListenTopicActivity;
import com.app.pinealgland.mine.activity.MineCenterActivity;
import com.app.pinealgland.mine.activity.PriceActivity;
import com.app.pinealgland.mine.activity.TagActivity;
import com.app.pinealgland.mine.activity.UpgradeVIPListenerActivity;
import com.app.pinealgland.ui.mine.presenter.SetConsultantPresenter;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.widget.SettingItemView;
import com.app.pinealgland.widget.TagListView;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 申请开通    或者设置 打电话 等
 */
public class SetConsultantActivity extends BaseActivity implements View.OnClickListener, CompoundButton
        .OnCheckedChangeListener, ConsultantSettingsView {

    /**
     * Request code for the upgrade screen; 0xb is 11, which onActivityResult handles by finishing
     * this screen when the upgrade returns RESULT_OK (-1).
     */
    private static final int REQUEST_UPGRADE = 0xb;
    /**
     * Request code for the recommendation web page; case 7 in onActivityResult reloads the info
     * and, on RESULT_OK, marks userEntity as recommended.
     */
    private static final int REQUEST_COMMEND = 7;
    private TextView talkPriceText;
    private TextView videoPriceText;
    private TextView videoTimeText;
    private TextView mixPriceText;
    private TextView textPriceText;
    private TagListView tagListView;
    private TextView funTipsText;
    private CheckBox talkCheck;
    CheckBox mixCheck;
    CheckBox placeOrderCheck;
    private CheckBox experienceCheck;
    private CheckBox videoCheck;
    private TextView introductionText;

    /**
     * Tags returned by TagActivity (request 3); the commit handler uses its size to reject more
     * than 8 tags.
     */
    private ArrayList<String> tagList = new ArrayList<>();
    /**
     * Space-joined tag text, each tag followed by one space, e.g. ["a","b"] gives "a b "; a null
     * or empty value blocks commit.
     */
    String tagsText;

    private ImageView jiedaiHelpIcon;
    private LinearLayout videoLayout;
    private ImageView placeOrderHelpIcon;
    private CheckBox listenerCheck;
    private ImageView experienceHelpIcon;
    CheckBox textNumCheck;
    TextView textNumPriceText;
    private Button upgradeButton;
    private TagListView topicListView;
    /**
     * Topics returned by ListenTopicActivity (request 2); an empty list blocks commit.
     */
    ArrayList<String> topicList = new ArrayList<>();
    String topicText;
    private ImageView listenerHelpIcon;

    private SettingItemView popularItem;


    /**
     * Baseline place-order state, recorded only by setPlaceOrderChecked; submitInfo compares the
     * current checkbox with it to store whether the setting changed.
     */
    private boolean initialNotDisturb;
    /**
     * Injected in onCreate, then attached; detached in onDestroy so it stops addressing a
     * destroyed view.
     */
    @Inject
    SetConsultantPresenter presenter;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_consultant_detail);
        // Injection must come before attachView, which dereferences the presenter field.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        // Binds all view fields before the asynchronous load starts, so the setters that load may
        // feed find their views bound.
        checkKeyboardHeight();
        syncChatState();
        loadListenerInfo();
    }

    private void syncChatState() {
    }

    /**
     * umeng 当前界面环境
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking; paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Loaded listener data; submitInfo reads its extends for the text-number fields, so a commit
     * needs it set, and siv_right treats null as already recommended.
     */
    UserEntity userEntity;

    /**
     * Binds views and registers listeners, then sets the fun-tips link and the upgrade button
     * state.
     */
    private void checkKeyboardHeight() {
        videoLayout = (LinearLayout) findViewById(R.id.ll_video);
        jiedaiHelpIcon = (ImageView) findViewById(R.id.set_consultant_jiedai_help);

        experienceHelpIcon = (ImageView) findViewById(R.id.set_consultant_experience_help);
        listenerHelpIcon = (ImageView) findViewById(R.id.set_listener_help);
        placeOrderHelpIcon = (ImageView) findViewById(R.id.set_consultant_place_order_help);
        placeOrderCheck = (CheckBox) findViewById(R.id.set_consultant_place_order_icon);
        experienceCheck = (CheckBox) findViewById(R.id.set_consultant_experience_icon);
        listenerCheck = (CheckBox) findViewById(R.id.cb_is_listener);
        videoCheck = (CheckBox) findViewById(R.id.cb_is_video);
        talkCheck = (CheckBox) findViewById(R.id.set_consultant_talk_icon);
        mixCheck = (CheckBox) findViewById(R.id.set_consultant_mix_icon);
        introductionText = (TextView) findViewById(R.id.set_consultant_introduction);
        tagListView = (TagListView) findViewById(R.id.set_consultant_tag);
        upgradeButton = (Button) findViewById(R.id.btn_upgrade_listener);
        talkPriceText = (TextView) findViewById(R.id.set_talk_price_edit);
        videoPriceText = (TextView) findViewById(R.id.set_video_price_edit);
        videoTimeText = (TextView) findViewById(R.id.set_video_time_edit);
        mixPriceText = (TextView) findViewById(R.id.set_mix_price_edit);
        textPriceText = (TextView) findViewById(R.id.tv_text_price);
        funTipsText = (TextView) findViewById(R.id.tv_fun_tips);
        topicListView = (TagListView) findViewById(R.id.add_listen_topic_lv);
        popularItem = (SettingItemView) findViewById(R.id.siv_popular);
        textNumCheck = (CheckBox) findViewById(R.id.cb_text_num);
        textNumPriceText = (TextView) findViewById(R.id.tv_text_num_price);

        ImageView backButton = (ImageView) findViewById(R.id.set_consultant_back);
        TextView commitButton = (TextView) findViewById(R.id.commitBtn);
        RelativeLayout introductionArea = (RelativeLayout) findViewById(R.id.set_consultant_introduction_area);
        RelativeLayout topicArea = (RelativeLayout) findViewById(R.id.set_consultant_topic_area);
        RelativeLayout tagArea = (RelativeLayout) findViewById(R.id.set_consultant_tag_area);
        RelativeLayout comboLayout = (RelativeLayout) findViewById(R.id.layout_combo);
        SettingItemView rightItem = (SettingItemView) findViewById(R.id.siv_right);
        View jiedaiLayout = findViewById(R.id.set_consultant_jiedai);
        // Gives initial focus to this label so no other view on the screen takes focus at launch.
        view = findViewById(R.id.tv_person_setting);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        jiedaiHelpIcon.setOnClickListener(this);
        listenerHelpIcon.setOnClickListener(this);
        talkCheck.setOnCheckedChangeListener(this);
        mixCheck.setOnCheckedChangeListener(this);
        experienceCheck.setOnCheckedChangeListener(this);

        listenerCheck.setOnCheckedChangeListener(this);
        // textNumCheck has its own check listener instead of this activity; the click listener
        // added below reaches onClick, which has no case for it.
        textNumCheck.setOnCheckedChangeListener(new ConsultantCheckedChangeListener(this));
        videoCheck.setOnCheckedChangeListener(this);
        upgradeButton.setOnClickListener(this);
        talkPriceText.setOnClickListener(this);
        videoPriceText.setOnClickListener(this);
        textNumCheck.setOnClickListener(this);
        videoTimeText.setOnClickListener(this);
        mixPriceText.setOnClickListener(this);
        experienceHelpIcon.setOnClickListener(this);
        placeOrderHelpIcon.setOnClickListener(this);
        jiedaiLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        introductionArea.setOnClickListener(this);
        topicArea.setOnClickListener(this);
        tagArea.setOnClickListener(this);
        backButton.setOnClickListener(this);
        comboLayout.setOnClickListener(this);
        rightItem.setOnClickListener(this);
        // Only sets up the fun-tips link and the upgrade button; no dialog is created here.
        createLoadingDialog();
    }

    private void createLoadingDialog() {
        initFunTips();

        updateUpgradeState();
    }

    private void initFunTips() {
        // setFlags replaces the whole flag set, so anti-aliasing is turned back on right after.
        funTipsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        funTipsText.getPaint().setAntiAlias(true);//抗锯齿
        funTipsText.setOnClickListener(this);
    }

    /**
     * isApply non-empty and not "0" shows the gray pending button; otherwise the orange button
     * shows and its visibility follows isV. With no extends the button and video layout keep their
     * inflated state.
     */
    private void updateUpgradeState() {
        if (Account.getInstance().getExtends() == null) return;
        String isApply = Account.getInstance().getExtends().getIsApply();
        if (!TextUtils.isEmpty(isApply) && !"0".equals(isApply)) {
            upgradeButton.setBackgroundResource(R.drawable.btn_gray_normal_shape);
            upgradeButton.setText("审核中");
        } else {
            upgradeButton.setBackgroundResource(R.drawable.btn_orange_shape);
            upgradeButton.setText("升级");
            updateUpgradeVisibility();
        }
        // The video row is hidden only when isV is "0" and shown for any other value, including
        // null.
        if ("0".equals(Account.getInstance().getIsV())) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateUpgradeVisibility() {
        // isV "2" hides the upgrade button, matching the upgrade handler, which refuses any level
        // above "1".
        if ("2".equals(Account.getInstance().getIsV())) {
            upgradeButton.setVisibility(View.GONE);
        } else {
            upgradeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_consultant_back:
                finish();
                break;
            case R.id.set_consultant_topic_area:
                Intent topicIntent = new Intent(this, ListenTopicActivity.class);
                // The current topics go out under "list1", but the result is read back from "list"
                // in case 2.
                topicIntent.putStringArrayListExtra("list1", topicList);
                startActivityForResult(topicIntent, 2);
                break;
            case R.id.set_consultant_tag_area:
                Intent tagIntent = new Intent(this, TagActivity.class);
                // Tags go out as the joined string; TagActivity returns them as the "result" list,
                // handled in case 3.
                tagIntent.putExtra("tags", tagsText);
                startActivityForResult(tagIntent, 3);
                break;
            case R.id.set_consultant_introduction_area:
                Intent introductionIntent = new Intent(this, MineCenterActivity.class);
                startActivity(introductionIntent);
                break;
            case R.id.set_listener_help:
                showToast("开启此选项代表您提供情感倾听类服务", true);
                break;
            case R.id.layout_combo:
                Intent comboIntent = new Intent(this, ComboActivity.class);
                startActivity(comboIntent);
                break;
            case R.id.commitBtn:
                // Checked in order: no topics, no tag text, then more than 8 tags, e.g. 9 tags
                // shows the limit toast and nothing is sent.
                if (topicList.size() == 0) {
                    showToast("倾听话题不能为空", false);
                    return;
                }
                if (TextUtils.isEmpty(tagsText)) {
                    showToast("标签不能为空", false);
                    return;
                } else if (tagList.size() > 8) {
                    showToast("标签不能多于8个", false);
                    return;
                }

                // submitInfo writes isChange_not_disturb before this line reads it, so RESULT_OK
                // is set only when place-order is checked and differs from its loaded value.
                submitInfo();
                if (placeOrderCheck.isChecked() && SharePref.getInstance().getBoolean("isChange_not_disturb")) {
                    setResult(RESULT_OK);
                }
                // Finishes right after posting; the reply is handled by
                // SetConsultantSubmitCallback.
                finish();
                break;
            case R.id.siv_right:
                // isCommend "0" opens the recommendation page with moneyText, and its result
                // returns as REQUEST_COMMEND; a null userEntity or any other value opens
                // GuranteenSucActivity.
                if (userEntity != null && "0".equals(userEntity.getIsCommend())) {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", "http://www.listenapp.example/html/commend/index.html");
                    intent.putExtra("title", "推荐特权");
                    intent.putExtra("money", moneyText);
                    startActivityForResult(intent, REQUEST_COMMEND);
                } else {
                    startActivity(new Intent(this, GuranteenSucActivity.class));
                }
                break;
            case R.id.set_consultant_place_order_help:
                showToast("开启此选项后，未给您下单的用户将不能发送消息", true);
                break;
            case R.id.set_consultant_experience_help:
                showToast("非套餐的首单通话订单服务时长3分钟以内，用户可无条件申请退款。", true);
                break;
            case R.id.set_consultant_jiedai:
                startActivity(new Intent(this, MyZhuLiActivity.class));
                break;
            case R.id.set_consultant_jiedai_help:
                showToast("开启此功能后，未下单果友消息由助理接待，下单果友消息由您接待", false);
                break;
            case R.id.set_video_price_edit:
                // isV "0" blocks editing. Otherwise PriceActivity gets the current text, and
                // request codes 6, 8, 5 and 4 come back to the video price, video time, talk price
                // and mix price setters.
                if ("0".equals(Account.getInstance().getIsV())) {
                    showToast("升级V1慧员可以修改价格", false);
                } else {
                    Intent videoPriceIntent = new Intent(this, PriceActivity.class);
                    videoPriceIntent.putExtra("price", videoPriceText.getText().toString());
                    startActivityForResult(videoPriceIntent, 6);
                }
                break;
            case R.id.set_video_time_edit:
                if ("0".equals(Account.getInstance().getIsV())) {
                    showToast("升级V1慧员可以修改时长", false);
                } else {

                    Intent videoTimeIntent = new Intent(this, PriceActivity.class);
                    videoTimeIntent.putExtra("price", videoTimeText.getText().toString());
                    // The extra "time" makes the same PriceActivity edit a duration instead of a
                    // price; its result returns as request 8.
                    videoTimeIntent.putExtra("time", "time");
                    startActivityForResult(videoTimeIntent, 8);

                }
                break;
            case R.id.set_talk_price_edit:
                if ("0".equals(Account.getInstance().getIsV())) {
                    showToast("升级V1慧员可以修改价格", false);
                } else {
                    Intent talkPriceIntent = new Intent(this, PriceActivity.class);
                    talkPriceIntent.putExtra("price", talkPriceText.getText().toString());
                    startActivityForResult(talkPriceIntent, 5);
                }
                break;
            case R.id.set_mix_price_edit:
                if ("0".equals(Account.getInstance().getIsV())) {
                    showToast("升级V1慧员可以修改价格", false);
                } else {
                    Intent mixPriceIntent = new Intent(this, PriceActivity.class);
                    mixPriceIntent.putExtra("price", mixPriceText.getText().toString());
                    startActivityForResult(mixPriceIntent, 4);
                }
                break;
            case R.id.btn_upgrade_listener:
                // isApply "1" only shows the review toast. Otherwise isV "0" opens the upgrade
                // with ACT_STATE 1, "1" with ACT_STATE 2, and any other value stops with a toast.
                String isApply = Account.getInstance().getExtends() == null ? null : Account.getInstance().getExtends().getIsApply();
                if (isApply != null && "1".equals(isApply)) {
                    showToast("预计24小时内完成审核", false);
                } else {
                    String currentState = Account.getInstance().getIsV();
                    Intent upgradeIntent = new Intent(this, UpgradeVIPListenerActivity.class);
                    if (currentState.equals("0")) {
                        upgradeIntent.putExtra("ACT_STATE", 1);
                    } else if ("1".equals(currentState)) {
                        upgradeIntent.putExtra("ACT_STATE", 2);
                    } else {
                        showToast("暂时开放至V2", false);
                        return;
                    }

                    startActivityForResult(upgradeIntent, REQUEST_UPGRADE);
                }
                break;
            case R.id.tv_fun_tips:
                showToast("敬请期待", false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Talk and mix cannot both be off, because turning one off turns the other on. The forced
        // value is true, so the nested callback this triggers takes no branch and cannot loop.
        switch (buttonView.getId()) {
            case R.id.set_consultant_place_order_icon:
                if (!isChecked) {
                    // The presenter decides what follows turning place-order off;
                    // initLifecycleHelper below is its path back to this view.
                    presenter.checkAssistant();
                }
                break;
            case R.id.set_consultant_talk_icon:
                if (!isChecked) { //图文必须开启
                    setMixChecked(true);
                }
                break;
            case R.id.set_consultant_mix_icon:
                if (!isChecked) { //关闭图文时开启通话
                    setTalkChecked(true);
                    // Turning mix off also clears textNumCheck, whose own listener then runs.
                    textNumCheck.setChecked(false);
                }
                break;
        }
    }

    /**
     * Builds the form from the views, except that the text-number values are taken from userEntity
     * rather than from textNumCheck or its price view.
     */
    private void submitInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());

        // Rebuilds tagsText from tagList so the posted tags match the list.
        buildTagString();

        params.put("is_textNumber_on", userEntity.getExtends().getIs_textNumber_on());
        params.put("textNumberPrice", userEntity.getExtends().getTextNumberPrice());
        params.put("textNumberFrom", userEntity.getExtends().getTextNumberFrom());
        params.put("tags", tagsText);
        params.put("topic", topicText);
        params.put("introduce", introductionText.getText().toString());
        params.put("callPrice", talkPriceText.getText().toString());
        params.put("videoPrice", videoPriceText.getText().toString());
        params.put("videoFrom", videoTimeText.getText().toString());
        params.put("textPrice", mixPriceText.getText().toString());
        params.put("is_call_on", talkCheck.isChecked() ? "1" : "0"); // 是否开通通话功能(1是开通;0不开通)
        params.put("is_text_on", mixCheck.isChecked() ? "1" : "0"); // 是否开通图文功能(1是开通;0不开通)
        /** NOTE.反选
         * 是否开通订单功能(0没开启;1开启)*/
        params.put("is_chat_on", placeOrderCheck.isChecked() ? "0" : "1");
        params.put("is_taste_on", experienceCheck.isChecked() ? "1" : "0"); // 是否开通体验功能(1是开通;0不开通)
        params.put("is_listener", listenerCheck.isChecked() ? "1" : "0"); // 是否开通听众权限(1是开通;0不开通)
        params.put("is_video_on", videoCheck.isChecked() ? "1" : "0"); // 是否开通视频功能(1是开通;0不开通)
        params.put("newVersion", "1");

        RequestParams requestParams = HttpClient.getRequestParams(params);
        // Stores whether place-order changed since load, e.g. loaded true and now false stores
        // true; the commit handler reads it right after this method returns.
        SharePref.getInstance().setBoolean("isChange_not_disturb", initialNotDisturb != placeOrderCheck.isChecked());
        // Asynchronous post; this method returns before any reply arrives.
        HttpClient.postAsync("http://www.listenapp.example/app/User/editApplyInfo", requestParams, new SetConsultantSubmitCallback(this));
    }

    /**
     * Resets tagsText only when the list is non-empty, so an empty list keeps the previous text;
     * null entries are skipped and each kept tag is followed by a space.
     */
    private void buildTagString() {
        if (tagList != null) {
            if (tagList.size() > 0) {
                tagsText = "";
            }
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i) != null) {
                    tagsText += tagList.get(i) + " ";
                }
            }
        }
    }

    /**
     * Requests the edit info for the current uid; runs on create and again after the
     * recommendation page returns.
     */
    private void loadListenerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        HttpClient.postAsync("http://www.listenapp.example/app/newUser/getListenerEditInfo", HttpClient.getRequestParams(params), new SetConsultantLoadCallback(this));
    }

    /**
     * Visibility follows UserHelper.isCurrentUserLevelZero(). isOpen picks the label and is passed to the
     * click listener, so calling this again replaces the previous listener.
     */
    final void setPopularItem(boolean isOpen) {
        popularItem.setVisibility(UserHelper.isCurrentUserLevelZero() ? View.GONE : View.VISIBLE);
        popularItem.setLabel(isOpen ? "展示位数据" : "展示位");
        popularItem.setOnClickListener(new PopularClickListener(this, isOpen));
    }

    void setTextPrice(String price) {
        textPriceText.setText(price);
    }

    void setTalkPrice(String price) {
        talkPriceText.setText(price);
    }

    void setVideoPrice(String price) {
        videoPriceText.setText(price);
    }

    void setVideoTime(String time) {
        videoTimeText.setText(time);
    }

    void setMiniTextTime(String time) {
        // Appends to the current text, e.g. "5" and time "10" give "5元/10分钟", so it must follow
        // setTextPrice, and a second call appends again.
        textPriceText.setText(textPriceText.getText() + "元/" + time + "分钟");
    }

    private void setMixPrice(String price) {
        mixPriceText.setText(price);
    }

    void setTalkChecked(boolean checked) {
        talkCheck.setChecked(checked);
    }

    void setMixChecked(boolean checked) {
        mixCheck.setChecked(checked);
    }

    void setPlaceOrderChecked(boolean checked) {
        placeOrderCheck.setChecked(checked);
        // Also resets the baseline that submitInfo compares against, so only loaded values should
        // go through this setter.
        initialNotDisturb = checked;
    }

    void setExperienceChecked(boolean checked) {
        experienceCheck.setChecked(checked);
    }

    void setListenerChecked(boolean checked) {
        listenerCheck.setChecked(checked);
    }

    void setVideoChecked(boolean checked) {
        videoCheck.setChecked(checked);
    }

    /**
     * Appends without clearing; case 3 clears tagListView first so the tags are not shown twice.
     */
    void addTag(String tag) {
        tagListView.addView(DensityUtils.createTagView(this, tag));


    }

    /**
     * Switches the topic list view to single mode on every add and centers each tag vertically.
     */
    final void addTopic(String tag) {
        TextView textView2 = DensityUtils.createTagView(this, tag);
        textView2.setGravity(Gravity.CENTER_VERTICAL); // for single
        topicListView.setSingle(true);
        topicListView.addView(textView2);
    }

    /**
     * Holds the topic text and delete button views found in an item view.
     */
    class TopicViewHolder extends BaseViewHolder2 {
        TextView topicView;
        TextView deleteBtn;

        public TopicViewHolder(View itemView) {
            super(itemView);
            topicView = (TextView) itemView.findViewById(R.id.listen_topic);
            deleteBtn = (TextView) itemView.findViewById(R.id.delete_btn);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Loop index shared by the topic and tag cases.
        int i;
        switch (requestCode) {
            case 11:
                // -1 is RESULT_OK; after a completed upgrade this screen closes.
                if (resultCode == -1) {
                    finish();
                }
                break;
            case 2:
                // Any result but RESULT_CANCELED (0) replaces the topic list and rebuilds both
                // topicText and the views from the returned "list" extra.
                if (resultCode != 0) {
                    topicList.clear();
                    topicList = data.getStringArrayListExtra("list");
                    topicListView.removeAllViews();
                    topicText = "";
                    for (int j = 0; j < topicList.size(); j++) {
                        topicText += topicList.get(j) + " ";
                    }
                    for (i = 0; i < topicList.size(); i++) {
                        addTopic(topicList.get(i));
                    }
                }
                break;
            case 3:
                if (resultCode != 0) {
                    // The returned list replaces tagList; tagsText and the tag views are rebuilt
                    // from it in the same order.
                    tagList = data.getStringArrayListExtra("result");
                    tagListView.removeAllViews();
                    tagsText = "";
                    for (int j = 0; j < tagList.size(); j++) {
                        tagsText += tagList.get(j) + " ";
                    }
                    for (i = 0; i < tagList.size(); i++) {
                        addTag(tagList.get(i));
                    }
                }
                break;
            case 4:
                // The price and time cases ignore a missing intent or an empty "result", keeping
                // the current text.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
                    setMixPrice(data.getStringExtra("result"));
                }
                break;
            case 5:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
                    setTalkPrice(data.getStringExtra("result"));
                }
                break;
            case 6:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
                    setVideoPrice(data.getStringExtra("result"));
                }
                break;
            case 7:
                // Reloads whatever the result; on RESULT_OK it also marks the user as recommended,
                // so the next siv_right click opens GuranteenSucActivity.
                loadListenerInfo();
                if (-1 == resultCode) {
                    userEntity.setIsCommend("1");
                }
                break;
            case 8:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("result"))) {
                    setVideoTime(data.getStringExtra("result"));
                }
                break;
            case 0x1003:
                // On RESULT_OK the popular item switches to its open label and listener.
                if (resultCode == Activity.RESULT_OK) {
                    setPopularItem(true);
                }
                break;
        }
    }

    /**
     * Sent as the "money" extra to the recommendation page; this class only reads it, in the
     * siv_right case.
     */
    String moneyText;

    @Override
    public void initLifecycleHelper() {
        // Called when the assistant is found on after not-disturb was turned off: closes it too.
        presenter.setAssistant(false);
    }
}
