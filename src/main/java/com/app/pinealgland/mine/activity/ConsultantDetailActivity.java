/*
 * Collects the profile needed to apply as a listener (nickname, sex, avatar, listening topics,
 * tags, introduction, voice sample and the experience checkbox) and posts it in one request. Each
 * row opens an editor, either directly with startActivityForResult or through
 * ActivityIntentHelper. onActivityResult writes the returned values into topicList, tagList,
 * tagsText and the views. verifyData checks those fields in a fixed order, and only if all pass
 * does syncChatState turn them into the request map. Whether the "huiyuan" extra is present
 * decides which of two submit bars is shown, but both bars lead to the same verify-then-submit
 * path.
 */
package com.app.pinealgland.mine.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.activity.MainActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.logic.user.UserViewHelper;
import com.app.pinealgland.utils.DensityUtils;
import com.app.pinealgland.utils.PhotoUtils;
import com.app.pinealgland.widget.BubbleTextView;
import com.app.pinealgland.widget.CircleImageView;
import com.app.pinealgland.widget.TagListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 申请为倾诉师
 */
public class ConsultantDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts checked in initLifecycleHelper; at submit its state becomes the "is_listener" value,
     * "1" or "0".
     */
    private CheckBox          experienceCheckBox;             //是否有倾听经验
    private TextView introductionView;            //个人介绍
    private TagListView       tagListView;                    //标签列表
    private TagListView       listenTopicListView;            //倾听话题列表
    private TextView          sexView;
    private EditText nicknameEdit;

    /**
     * Topics joined with a trailing space each. It stays null until a topic result arrives and is
     * rebuilt again at submit time.
     */
    private String            topicText;

    CircleImageView headImage;

    public StringBuffer stringBuffer = new StringBuffer();

    /**
     * Holds the dialog returned by PhotoUtils.showTakePicDialog; this class only assigns it.
     */
    private AlertDialog headPhotoDialog;

    /**
     * Non-empty tags joined by spaces. It is also handed to the tag editor as the current
     * selection, and verifyData treats an empty value as "no tags chosen".
     */
    private String       tagsText     = "";
    /**
     * Sent to ListenTopicActivity as "list1" and replaced wholesale by the "list" extra it
     * returns.
     */
    ArrayList<String> topicList = new ArrayList<>();
    /**
     * Added to the request only when hasUploadPhoto is true; nothing in this class sets either
     * field.
     */
    String uploadPhotoData = "";
    boolean hasUploadPhoto   = false;
    /**
     * Set to true when the voice screen returns RESULT_OK; verifyData does not look at it.
     */
    private boolean      isVoiceRecorded = false;
    /**
     * Replaced by the tag editor's "result" list. Its size, including empty entries and "其他", is
     * what the eight-tag limit counts.
     */
    private ArrayList<String> tagList         = new ArrayList<>();


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_consultant_detail);
        // Must come after setContentView, because every findViewById in the helper depends on the
        // inflated layout.
        initLifecycleHelper();
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    private void initLifecycleHelper() {

        findViewById(R.id.set_listener_help).setOnClickListener(new ConsultantDetailToastListener(this));
        LinearLayout sumbit1 = (LinearLayout) findViewById(R.id.sumbit1);
        RelativeLayout yuna14 = (RelativeLayout) findViewById(R.id.no14);

        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView sumbit = (TextView) findViewById(R.id.sumbit);
        cancel.setOnClickListener(this);
        sumbit.setOnClickListener(this);


        // Any non-null "huiyuan" value hides sumbit1 and shows no14; without the extra the
        // opposite happens. The cancel and submit listeners are attached in both cases.
        if (getIntent().getStringExtra("huiyuan") != null) {
            sumbit1.setVisibility(View.GONE);
            yuna14.setVisibility(View.VISIBLE);
        } else {
            sumbit1.setVisibility(View.VISIBLE);
            yuna14.setVisibility(View.GONE);
        }


        RelativeLayout headArea = (RelativeLayout) findViewById(R.id.set_consultant_head_area);
        RelativeLayout sexArea = (RelativeLayout) findViewById(R.id.set_consultant_sex_area);
        headImage = (CircleImageView) findViewById(R.id.apply_consultant_head);
        sexView = (TextView) findViewById(R.id.apply_consultant_sex);
        nicknameEdit = (EditText) findViewById(R.id.apply_consultant_nickname);
        headArea.setOnClickListener(this);
        sexArea.setOnClickListener(this);


        RelativeLayout introductionArea = (RelativeLayout) findViewById(R.id.set_consultant_introduction_area);//个人介绍
        RelativeLayout topicArea = (RelativeLayout) findViewById(R.id.set_consultant_topic_area);//倾听话题
        RelativeLayout tagArea = (RelativeLayout) findViewById(R.id.set_consultant_tag_area);//标签
        RelativeLayout layoutVoice = (RelativeLayout) findViewById(R.id.layout_voice);//语音上传

        listenTopicListView = (TagListView) findViewById(R.id.add_listen_topic_lv);

        introductionView = (TextView) findViewById(R.id.set_consultant_introduction);//自我介绍


        tagListView = (TagListView) findViewById(R.id.set_consultant_tag);//标签
        TextView nextButton = (TextView) findViewById(R.id.detail_consultant_next_btn);//下一步按钮

        ImageView backButton = (ImageView) findViewById(R.id.set_consultant_back);//返回按钮
        experienceCheckBox = (CheckBox) findViewById(R.id.set_consultant_experience_icon);

        // Defaults to checked, so "is_listener" is sent as "1" unless the user unchecks it.
        experienceCheckBox.setChecked(true);


        introductionArea.setOnClickListener(this);
        topicArea.setOnClickListener(this);
        tagArea.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        layoutVoice.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Shows the default avatar until a photo flow replaces it.
        UserViewHelper.showNormalAvatar(headImage);
        // The listener is given this activity so it can call setExperienceChecked back.
        experienceCheckBox.setOnCheckedChangeListener(new ConsultantDetailCheckedListener(this));
    }

    /**
     * Package-level hook for helper classes. CompoundButton.setChecked fires the checked-change
     * listener again whenever the state actually changes.
     */
    final void setExperienceChecked(boolean b) {
        experienceCheckBox.setChecked(b);
    }

    /**
     * Each editor row passes along the currently shown value so the editor opens pre-filled. The
     * request codes used here (10 for sex, 2 for topics, 4 for voice) must match the branches in
     * onActivityResult.
     */
    @Override public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.set_consultant_back:
                finish();
                break;
            case R.id.set_consultant_sex_area:
                intent = new Intent(this, SexEditActivity.class);
                intent.putExtra("sex", sexView.getText().toString());
                // Request code 10 returns to the sex branch, which expects an int "sex" extra.
                startActivityForResult(intent, 10);
                break;
            case R.id.set_consultant_head_area://设置头像
                headPhotoDialog = PhotoUtils.showTakePicDialog(this, null);
                break;
            case R.id.set_consultant_topic_area://设置倾听话题
                intent = new Intent(this, ListenTopicActivity.class);
                intent.putStringArrayListExtra("list1", topicList);
                startActivityForResult(intent, 2);
                break;
            case R.id.set_consultant_tag_area://设置tag
                ActivityIntentHelper.toTagActivity(this, tagsText);
                break;
            case R.id.set_consultant_introduction_area://设置介绍
                // Passes the current introduction text along; the edited text comes back under
                // code 4097 as the "result" extra.
                ActivityIntentHelper.toConsultantDetailActivity(this, introductionView.getText().toString());
                break;
            case R.id.layout_voice://音频上传
                intent = new Intent(this, Voice_SignActivity.class);
                intent.putExtra("isFromAuth", true);
                startActivityForResult(intent, 4);
                break;
            case R.id.detail_consultant_next_btn://下一步提交详情
                // Same path as the sumbit button: nothing is sent unless every check in verifyData
                // passes.
                if (verifyData()) {
                    syncChatState();
                }
                break;
            case R.id.cancel: //推迟验证
                // Postpones the application: goes to MainActivity and closes this screen without
                // sending anything.
                intent = new Intent(ConsultantDetailActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.sumbit://提交验证
                if (verifyData()) {
                    syncChatState();
                }
                break;
        }
    }

    /**
     * The branches guard differently. Some check that data is non-null, some require RESULT_OK,
     * and some accept any result except 0 (RESULT_CANCELED). The 278 and 279 branches check
     * neither and always go on to cropping.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 281://上传服务器
                if (data != null) {
                    // The callback receives this activity so it can update the avatar state once
                    // the cropped picture has been handled.
                    PhotoUtils.afterPicHandler(new ConsultantDetailPhotoCallback(this));
                }
                break;
            case 4097://个人简介
                if (resultCode == RESULT_OK) {
                    introductionView.setText(data.getStringExtra("result"));
                }
                break;
            case 278://从相册选择
                Uri selectPic = PhotoUtils.getResultFromSelectPic(data);
                PhotoUtils.cutHeadPic(this, selectPic);
                break;
            case 279://拍照
                Uri takePic = PhotoUtils.getResultFromTakePic();
                PhotoUtils.cutHeadPic(this, takePic);
                break;
            case 2://话题
                // Any non-cancelled result is treated as carrying a "list" extra.
                if (resultCode != 0) {
                    topicList.clear();
                    // The old list is emptied first and then replaced by the returned list object,
                    // rather than refilled.
                    topicList = data.getStringArrayListExtra("list");
                    listenTopicListView.removeAllViews();
                    topicText = "";
                    for (int i = 0; i < topicList.size(); i++) {
                        // For example, ["a","b"] gives "a b ", with a trailing space.
                        topicText += topicList.get(i) + " ";
                    }
                    for (int i = 0; i < topicList.size(); i++) {
                        // The tag views are rebuilt from scratch, since removeAllViews ran above.
                        listenTopicListView.addView(DensityUtils.buildTagView(this, topicList.get(i)));
                    }
                }
                break;
            case 4098://标签
                if (resultCode != 0) {
                    tagListView.removeAllViews();
                    tagList = data.getStringArrayListExtra("result");
                    // Rebuilt from empty and skipping blank entries, so ["x","","y"] gives "x y ".
                    tagsText = "";
                    for (int i = 0; i < tagList.size(); i++) {
                        if (!TextUtils.isEmpty(tagList.get(i))) {
                            tagsText += tagList.get(i) + " ";
                        }
                    }
                    for (int i = 0; i < tagList.size(); i++) {
                        // "其他" still counts in tagsText and in tagList's size, but it gets no tag
                        // view.
                        if (!tagList.get(i).equals("其他")) {
                            tagListView.addView(DensityUtils.buildTagView(this, tagList.get(i)));
                        }
                    }
                }
                break;
            case 4://语音上传
                if (resultCode == RESULT_OK) {//上传语音
                    TextView tips = (TextView) findViewById(R.id.tv_voice_tips);
                    tips.setText("已录制");
                    isVoiceRecorded = true;
                }
                break;
            case 10://性别
                if (data != null) {
                    // A missing extra defaults to 1 and shows "女"; only 0 shows "男".
                    int sex = data.getIntExtra("sex", 1);
                    if (sex == 0) {
                        sexView.setText("男");
                    } else {
                        sexView.setText("女");
                    }
                }
                break;
        }
    }

    /**
     * Stops at the first failing check and shows only that message. The order is nickname, sex,
     * topics, tags, tag count, introduction. Exactly eight tags passes, nine fails.
     */
    public boolean verifyData() {
        if (TextUtils.isEmpty(nicknameEdit.getText())) {
            showToast("昵称不能为空", false);
            return false;
        }
        if (TextUtils.isEmpty(sexView.getText())) {
            showToast("性别不能为空", false);
            return false;
        }

        if (topicList.size() == 0) {
            showToast("倾听话题不能为空", false);
            return false;
        }
        // A tag list holding only empty strings leaves tagsText empty, so it fails here.
        if (TextUtils.isEmpty(tagsText)) {
            showToast("标签不能为空", false);
            return false;
        }
        if (tagList.size() > 8) {
            showToast("标签不能多于8个", false);
            return false;
        }
        if (TextUtils.isEmpty(introductionView.getText())) {
            showToast("个人简介不能为空", false);
            return false;
        }

        return true;
    }

    /**
     * Marks the local account as type "2" before the request is even sent. It then rebuilds the
     * tag and topic text from the lists, fills the form map and posts it with a non-cancellable
     * loading dialog.
     */
    private void syncChatState() {
        Account.getInstance().setType("2");
        Account.getInstance().getUser().type = "2";
        showLoadingDialogNoCancel("上传资料中...");

        Map<String, String> map = new HashMap<>();
        map.put("uid", Account.getInstance().getUid());
        if (tagList != null) {
            // The text is reset only when the list has entries, so an empty list keeps the
            // previous tagsText.
            if (tagList.size() > 0) {
                tagsText = "";
            }
            for (int i = 0; i < tagList.size(); i++) {
                // Unlike the result handler, this skips only null entries. An empty string still
                // adds a space, so ["x",""] becomes "x  ".
                if (tagList.get(i) != null) {
                    tagsText += tagList.get(i) + " ";
                }
            }
            map.put("tags", tagsText);
        }
        if (topicList != null) {
            if (topicList.size() > 0) {
                topicText = "";
            }
            // With an empty topicList the loop adds nothing; verifyData has already rejected that
            // case.
            for (int i = 0; i < topicList.size(); i++) {
                topicText += topicList.get(i) + " ";
            }
        }
        map.put("d", "1");
        map.put("is_listener", experienceCheckBox.isChecked() ? "1" : "0");
        map.put("auth", "no");
        map.put("topic", topicText);
        map.put("introduce", introductionView.getText().toString());
        map.put("email", Account.getInstance().getEmail());
        map.put("mobile", Account.getInstance().getMobile());
        map.put("username", nicknameEdit.getText().toString());
        // "男" maps to "0" and any other text to "1", the reverse of the mapping in the code-10
        // result branch.
        map.put("sex",sexView.getText().toString().equals("男") ?"0" : "1");

        if (hasUploadPhoto) {
            map.put("uploadPhotoData", uploadPhotoData);
        }

        // The response goes to ConsultantApplyCallback, which is given this activity.
        HttpClient.postAsync("http://www.app-service.example/app/newUser/applyListener",
                HttpClient.getRequestParams(map), new ConsultantApplyCallback(this));
    }

    /**
     * Builds a grey bubble label from the listener_tag format string, with black 12sp text and 5
     * pixel right and bottom margins.
     */
    private BubbleTextView createTagView(String text, int color) {
        BubbleTextView tagView;
        tagView = new BubbleTextView(this, R.color.gray_pressed, true);
        tagView.setText(getString(R.string.listener_tag, text));
        tagView.setTextColor(getResources().getColor(R.color.black));
        tagView.setTextSize(12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 5, 5);
        tagView.setLayoutParams(params);
        return tagView;
    }

    /**
     * Holds the topic label and delete button of one item_add_listen_topic row.
     */
    class ListenTopicHolder extends BaseViewHolder2 {
        TextView topicText;
        TextView deleteButton;

        public ListenTopicHolder(View itemView) {
            super(itemView);
            topicText = (TextView) itemView.findViewById(R.id.listen_topic);
            deleteButton = (TextView) itemView.findViewById(R.id.delete_btn);
        }
    }

    /**
     * Inner, non-static adapter, so each instance is tied to the enclosing activity, which it also
     * keeps in its activity field.
     */
    class ListenTopicAdapter extends ViewHolderAdapter {
        final ConsultantDetailActivity activity = ConsultantDetailActivity.this;

        public ListenTopicAdapter(Context context) {
            super(context);
        }

        @Override protected int getLayoutId(int viewType) {
            return R.layout.item_add_listen_topic;
        }

        @Override protected BaseViewHolder2 createViewHolder(View rootView, int viewType) {
            return createHolder(rootView, viewType);
        }

        protected ListenTopicHolder createHolder(View rootView, int viewType) {
            return new ListenTopicHolder(rootView);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 baseViewHolder2, Object item, int position) {
            bindTopic((ListenTopicHolder) baseViewHolder2, (String) item, position);
        }

        protected void bindTopic(ListenTopicHolder holder, String item, int position) {
            holder.topicText.setText(item);
            // A new listener is attached on every bind because recycled rows change item; the
            // listener receives the adapter and this row's topic text.
            holder.deleteButton.setOnClickListener(new ConsultantRemoveListener(this, item));

        }


    }
}
