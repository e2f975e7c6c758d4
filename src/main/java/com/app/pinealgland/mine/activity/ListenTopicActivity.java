/*
 * Lets the user choose listening topics, either exactly five ordinary topics or the single
 * exclusive "知命" topic, and returns the choice to the caller. onCreate binds the fixed views
 * first. It then adds one checkbox row for each locally stored ListenerTopic text, except "其他" and
 * "知命". Finally it re-checks the topics passed in under "list1". Every row checkbox and the "知命"
 * checkbox report to onCheckedChanged, which keeps selectedTopics in step with what is checked and
 * enforces the limits. Commit sends that list back with result code 2.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.model.ListenerTopic;
import com.app.pinealgland.utils.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ListenTopicActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private LinearLayout topicContainer;
    private CheckBox qinziCheck;
    private CheckBox customCheck;
    private String currentTopic;
    /**
     * Topic texts currently checked, in the order they were checked. This is the list returned on
     * commit. It holds either up to five ordinary topics or just "知命", because onCheckedChanged
     * refuses any check that would break that rule.
     */
    ArrayList<String> selectedTopics = new ArrayList<>();
    /**
     * Every row checkbox made by addTopicItem, custom rows included. initLifecycleHelper searches
     * it by tag to restore earlier picks.
     */
    ArrayList<CheckBox> topicCheckBoxes = new ArrayList<>();

    private int count = 0;
    /**
     * 自定义话题的输入框
     */
    EditText customTopicEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultant_topic);
        AppLogger.error("count" + count);
        // Views and listeners must be bound before topics are loaded, because addTopicItem adds
        // rows to topicContainer and initLifecycleHelper checks qinziCheck.
        createLoadingDialog();
        checkKeyboardHeight();
    }

    private void checkKeyboardHeight() {
        ArrayList<String> localSavedTopics = new ArrayList<>();
        // Rows are built from the stored ListenerTopic texts and added unchecked, so only the
        // restore step that follows puts entries into selectedTopics.
        for(ListenerTopic topic:ListenerTopic.getAllData()){
            localSavedTopics.add(topic.topics_text);
        }
        // List.remove(Object) drops only the first matching entry. "知命" is represented by the
        // fixed ck_qinzi checkbox rather than by a row.
        localSavedTopics.remove("其他");
        localSavedTopics.remove("知命");

        for (String text : localSavedTopics) {
            addTopicItem(text, false);
        }
        // Must run after all rows exist, since restoring matches incoming topics against the rows'
        // checkbox tags.
        initLifecycleHelper();
    }

    void initLifecycleHelper(){
        // If "知命" was passed, only its checkbox is checked. Otherwise each passed topic is matched
        // by tag against every row, and each setChecked goes through onCheckedChanged, which adds
        // the topic and applies the five-topic limit. A passed topic with no matching row is
        // ignored.
        ArrayList<String> selectedTopics = getIntent().getStringArrayListExtra("list1");
        if (selectedTopics.contains("知命")) {
            qinziCheck.setChecked(true);
        } else {
            for (int i = 0; i < selectedTopics.size(); i++) {
                for (CheckBox checkBox : topicCheckBoxes) {
                    if (selectedTopics.get(i).equals((String) checkBox.getTag())) {
                        checkBox.setChecked(true);
                    }
                }
            }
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

    private void createLoadingDialog() {
        TextView commitBtn = (TextView) findViewById(R.id.listen_commitBtn);
        ImageView backBtn = (ImageView) findViewById(R.id.consultant_topic_back);
        qinziCheck = (CheckBox)findViewById(R.id.ck_qinzi);
        customCheck = (CheckBox) findViewById(R.id.check_z_1);
        qinziCheck.setOnCheckedChangeListener(this);
        customTopicEdit = (EditText) findViewById(R.id.text_z_1);

        topicContainer = (LinearLayout) findViewById(R.id.ll_02);
        ImageView btnAddTopic = (ImageView) findViewById(R.id.huati_add);

        LinearLayout listenTopic1 = (LinearLayout) findViewById(R.id.len_are_qita1);
        LinearLayout listenTopic2 = (LinearLayout) findViewById(R.id.len_are_qinzi);
        listenTopic1.setOnClickListener(this);
        listenTopic2.setOnClickListener(this);
        btnAddTopic.setOnClickListener(this);

        bindListeners(commitBtn, backBtn);
    }


    private void bindListeners(TextView commitBtn, ImageView backBtn) {
        customTopicEdit.addTextChangedListener(new ListenTopicLengthWatcher(this));
        backBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
    }

    /**
     * Back returns result 0 with no data. Tapping the "知命" area or a topic row only toggles its
     * checkbox, so every change still passes through onCheckedChanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consultant_topic_back:
                setResult(0);
                finish();
                break;
            case R.id.listen_commitBtn:
                // Commit is accepted when exactly five topics are chosen or "知命" is among them.
                // For example, 4 topics only show the toast, while 5 topics are returned under
                // "list" with result 2.
                if (selectedTopics.size() != 5&&!selectedTopics.contains("知命")) {
                    showToast("请选择五个话题", false);
                    return;
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("list", selectedTopics);
                setResult(2, intent);
                finish();
                break;
            case R.id.len_are_qinzi:
                if(qinziCheck.isChecked()) {
                    qinziCheck.setChecked(false);
                } else {
                    qinziCheck.setChecked(true);
                }
                break;
            case R.id.huati_add:

                String text = customTopicEdit.getText().toString();
                // A custom topic needs at least two characters. It becomes a new row created
                // checked, which faces the same limits as any other row. It is unchecked again at
                // once if five topics are already chosen or "知命" is on.
                if(text.length()<2) {
                    showToast("自定义话题字数至少两个哦",false);
                    return;
                }

                addTopicItem(text,true);
                break;
            case R.id.ll_01:
                // R.id.ll_01 is the root of each inflated row and v is that root, so findViewById
                // finds that row's own checkbox.
                CheckBox cb =  (CheckBox) v.findViewById(R.id.cb_box1);
                cb.setChecked(!cb.isChecked());
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView.getId()==R.id.ck_qinzi){
            if (qinziCheck.isChecked()) {
                // Checking "知命" when any topic is already selected is reverted at once. Unchecking
                // it clears the list only when the list holds "知命", which is then its sole entry.
                if (selectedTopics.size() >= 1) {
                    qinziCheck.setChecked(false);
                    showToast("知命话题不可以多选", false);
                } else {
                    selectedTopics.clear();
                    currentTopic = "知命";
                    selectedTopics.add(currentTopic);
                }
            } else if (selectedTopics.contains("知命")) {
                selectedTopics.clear();
            }

        } else if(buttonView.getId() == R.id.check_z_1){
            // For the custom-topic checkbox, checking it with empty input is reverted. In any
            // other case, including unchecking it while text is present, the typed text is added
            // as a new checked row.
            String s = customTopicEdit.getText().toString();
            if(uncheckIfEmpty(buttonView,s)){ // 为空则不可用
                return;
            }
            addTopicItem(customTopicEdit.getText().toString(),true);
        }
        else {
            if (buttonView.isChecked()) {
                // The tests run in this order: first the five-topic limit, then "知命". For example,
                // with 5 topics chosen a sixth box is reverted with "最多选择五个".
                if (selectedTopics.size() >= 5) {
                    buttonView.setChecked(false);
                    showToast("最多选择五个", false);
                } else if (qinziCheck.isChecked()){
                    buttonView.setChecked(false);
                    showToast("知命话题不可以多选",false);
                } else {
                    selectedTopics.add((String) buttonView.getTag());
                }
            } else {
                // The contains test covers the uncheck that follows a refused check, where the tag
                // was never added.
                if (selectedTopics.contains((String) buttonView.getTag())) {
                    selectedTopics.remove((String) buttonView.getTag());
                }
            }
        }

        Log.e("count", "" + count);
    }

    public boolean uncheckIfEmpty(CompoundButton buttonView,String s){
        // Returns true only when the box is checked and s is null or empty, after unchecking the
        // box. The caller then skips adding a topic.
        if(buttonView.isChecked()&&TextUtils.isEmpty(s)){
            buttonView.setChecked(false);
            return true;
        }
        return false;
    }

    /**
     * 添加一个话题
     */
    public void addTopicItem(String topic,boolean isChecked){
        // Inflates one row, tags its checkbox with the topic text, and appends it to
        // topicContainer at 45 dp tall with a 1 px bottom margin. The listener is attached before
        // setChecked, so a row created checked is added to selectedTopics, or reverted, by
        // onCheckedChanged just like a tap.
        LayoutInflater inflater = LayoutInflater.from(this);
        View topicItem = inflater.inflate(R.layout.item_topic_check, null);

        LinearLayout root = (LinearLayout) topicItem.findViewById(R.id.ll_01);
        TextView textView = (TextView) topicItem.findViewById(R.id.tv_title);
        CheckBox cb =  (CheckBox) topicItem.findViewById(R.id.cb_box1);
        root.setOnClickListener(this);

        textView.setText(topic);
        cb.setTag(topic);
        cb.setOnCheckedChangeListener(this);
        cb.setChecked(isChecked);

        // The checkbox is recorded even when its initial check was refused, so restoring by tag
        // can still find it.
        topicCheckBoxes.add(cb);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        DisplayUtil.dpToPx(45, this));
        params.setMargins(0, 0, 0, 1);
        topicContainer.addView(topicItem, params);
        topicContainer.invalidate();
    }

    /**
     * 移除所有话题条目
     */
    public void syncChatState(){
        // Clears every row view from the container without requesting a new layout pass.
        // topicCheckBoxes and selectedTopics are left unchanged.
        topicContainer.removeAllViewsInLayout();

    }

}
