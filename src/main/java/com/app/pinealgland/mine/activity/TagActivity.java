/*
 * Edits a user's profile tags as one list of fixed sections plus three free-text slots. onCreate
 * parses the space-separated "tags" extra into the current selection. syncChatState then builds
 * the option list, seeds every check state to false and extracts the custom tags, and
 * initLifecycleHelper wires the back and confirm buttons. TagListAdapter draws each row by its
 * position, so the order in which items are added to tagList is a contract shared with
 * bindViewHolder and onActivityResult. Check states, selections and custom tags live in activity
 * fields that the adapter and the listener classes share.
 */
package com.app.pinealgland.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标签
 *
 */
@SuppressLint("UseSparseArrays")
public class TagActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Flat list of 56 rows: headers at 0, 12, 17, 23, 30, 39 and 52, the job slot at 11, and
     * custom-tag slots at 53 to 55. bindViewHolder and onActivityResult rely on these indices.
     */
    List<String> tagList = new ArrayList<String>();
    TagListAdapter adapter;
    /**
     * Maps row position to its checked flag. syncChatState fills it for every row, and binding
     * sets it true for preselected tags. The lint warning about Integer keys is suppressed on the
     * class.
     */
    HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    /**
     * Index 0 holds the job and index 1 the degree. Both start as a single space so set(0) and
     * set(1) always have a slot; later tokens are appended after them.
     */
    ArrayList<String> selectedTags = new ArrayList<String>();
    /**
     * Non-empty tags from the intent; after syncChatState, only those matching no preset option
     * remain.
     */
    ArrayList<String> userTags = new ArrayList<String>();
    /**
     * job holds the first tag when it is not one of the ten preset jobs, and it then replaces "其他"
     * at position 11.
     */
    private String job, tag;
    /**
     * Derived in onCreate from the incoming tags. jobSelected is true when there are at least
     * three tokens or when the first tag is a preset job.
     */
    boolean jobSelected, hasDegree, hasEnoughTags;
    /**
     * tagCount is the number of space-separated tokens when there are at least three. singleCount
     * counts family-status tags found from the third token on.
     */
    int tagCount, singleCount;
    /**
     * Up to three custom tags, shown in the editable rows 53 to 55 in the order they appeared in
     * the intent.
     */
    String wantedTag1;
    String wantedTag2;
    String wantedTag3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_list);
        // Without the extra there is nothing to edit, so the screen closes before any view is
        // wired.
        String msg = getIntent().getStringExtra("tags");
        if (msg == null) {
            finish();
            return;
        }
        // Splitting on single spaces yields empty tokens for repeated spaces. Those tokens are
        // skipped below but still count in tags.length.
        String tags[] = msg.split(" ");
        selectedTags.add(" ");
        selectedTags.add(" ");
        // Example: "医生 本科 单身 开朗" has four tokens, so hasEnoughTags and jobSelected become true and
        // tagCount is 4.
        if (tags.length >= 3) {
            hasEnoughTags = true;
            jobSelected = true;
            tagCount = tags.length;
            if (tagCount == 1) tagCount = 0;
        }
        int len = tags.length;
        for (int i = 0; i < len; i++) {
            if (!TextUtils.isEmpty(tags[i])) {
                this.userTags.add(tags[i]);
                // A degree anywhere in the list fills slot 1; if several appear, the last one
                // wins.
                if (tags[i].equals("大专")
                        || tags[i].equals("本科")
                        || tags[i].equals("硕士")
                        || tags[i].equals("博士")) {
                    selectedTags.set(1, tags[i]);
                    hasDegree = true;
                }
                // The first token is always taken as the job, whether or not it is a preset one.
                if (i == 0) {
                    selectedTags.set(0, tags[i]);
                    if (tags[i].equals("医生")
                            || tags[i].equals("律师")
                            || tags[i].equals("设计师")
                            || tags[i].equals("公务员")
                            || tags[i].equals("IT精英")
                            || tags[i].equals("金融")
                            || tags[i].equals("媒体")
                            || tags[i].equals("精英销售")
                            || tags[i].equals("人力资源")
                            || tags[i].equals("自由职业")) {
                        jobSelected = true;
                    } else {
                        job = tags[i];
                    }
                }
            }
        }

        // The first two tokens are treated as job and degree, so only tokens from index 2 on are
        // appended. For the example above, selectedTags ends as 医生, 本科, 单身, 开朗 and singleCount is
        // 1.
        for (int i = 0; i < len; i++) {
            if (i != 0 && i != 1) {
                if (tags[i].equals("单身")
                        || tags[i].equals("已婚")
                        || tags[i].equals("离婚")
                        || tags[i].equals("有孩子")
                        || tags[i].equals("有对象")) {
                    singleCount++;
                }
                this.selectedTags.add(tags[i]);
            }
        }
        // The list must be built before the buttons are wired, and syncChatState depends on job
        // and userTags set above.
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
        TextView sure = (TextView) findViewById(R.id.tag_commitBtn1);
        ImageView back = (ImageView) findViewById(R.id.my_tag_back);
        back.setOnClickListener(new TagCancelClickListener(this));
        sure.setOnClickListener(new TagConfirmClickListener(this));
    }

    private void syncChatState() {
        ListView listView = (ListView) findViewById(R.id.tagListView);
        adapter = new TagListAdapter(this);
        tagList.add("职业 *");
        tagList.add("医生");
        tagList.add("律师");
        tagList.add("设计师");
        tagList.add("公务员");
        tagList.add("IT精英");
        tagList.add("金融");
        tagList.add("媒体");
        tagList.add("精英销售");
        tagList.add("人力资源");
        tagList.add("自由职业");
        // A custom job from the intent replaces "其他" at index 11. There it is shown and can be
        // checked, and it is removed from userTags below instead of being treated as a custom tag.
        if (TextUtils.isEmpty(job)) {
            tagList.add("其他");
        } else {
            tagList.add(job);
        }
        // Headers whose text ends in " *" mark required sections; the adapter colors that last
        // character red for positions 0, 12 and 17.
        tagList.add("教育水平 *");
        tagList.add("大专");
        tagList.add("本科");
        tagList.add("硕士");
        tagList.add("博士");

        tagList.add("家庭信息 *");
        tagList.add("单身");
        tagList.add("已婚");
        tagList.add("离婚");
        tagList.add("有孩子");
        tagList.add("有对象");

        tagList.add("性格");
        tagList.add("开朗");
        tagList.add("随和");
        tagList.add("幽默");
        tagList.add("浪漫");
        tagList.add("深沉");
        tagList.add("内敛");

        tagList.add("倾听特点");
        tagList.add("专注");
        tagList.add("调节");
        tagList.add("安抚");
        tagList.add("指导");
        tagList.add("耐心");
        tagList.add("真诚");


        tagList.add("关心");
        tagList.add("调和");

        tagList.add("星座");
        tagList.add("白羊座");
        tagList.add("金牛座");
        tagList.add("双子座");
        tagList.add("巨蟹座");
        tagList.add("狮子座");
        tagList.add("处女座");
        tagList.add("天秤座");
        tagList.add("天蝎座");
        tagList.add("射手座");
        tagList.add("摩羯座");
        tagList.add("水瓶座");
        tagList.add("双鱼座");

        // Header for the free-text section, position 52.
        tagList.add("自定义标签");

        // Three empty placeholders create rows 53, 54 and 55 for the editable custom tags; their
        // text is never shown as a tag name.
        tagList.add("");
        tagList.add("");
        tagList.add("");

        // Every position starts unchecked; binding later marks rows whose text is in selectedTags.
        for (int i = 0; i < tagList.size(); i++) {
            checkedStates.put(i, false);
        }

        adapter.addItem(tagList);
        listView.setAdapter(adapter);

        // Removes from userTags every tag that matches an option in tagList, except ones
        // containing "@!", so only custom tags are left. Example: 医生, 本科, 单身, 爱猫 leaves just 爱猫,
        // which becomes wantedTag1.
        for (int i = 0; i < tagList.size(); i++) {
            for (int j = 0; j < userTags.size(); j++) {
                if (userTags.get(j).equals(tagList.get(i)) && !userTags.get(j).contains("@!")) {
                    userTags.remove(j);
                } else if (userTags.get(j).contains("@!")) {

                }
            }
        }
        // Custom tags beyond the third are not shown.
        if (userTags.size() > 0) wantedTag1 = userTags.get(0);
        if (userTags.size() > 1) wantedTag2 = userTags.get(1);
        if (userTags.size() > 2) wantedTag3 = userTags.get(2);
        listView.setOnItemClickListener(new TagItemClickListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 4100 returns a new job in the "job" extra; an empty result falls
                // back to "其他".
                case 4100:
                    String job = data.getStringExtra("job");
                    if (TextUtils.isEmpty(job)) {
                        job = "其他";
                    }
                    selectedTags.set(0, job);
                    // Index 11 is the job slot. Binding checks selectedTags by text, so updating
                    // both lists and rebuilding the adapter makes the new job row render checked.
                    tagList.set(11, job);
                    adapter.clear();
                    adapter.addItem(tagList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Draws each row by its position in tagList. Every kind of row uses the same layout, and
     * binding only toggles which area is visible.
     */
    class TagListAdapter extends ViewHolderAdapter {
        final TagActivity tagActivity = TagActivity.this;
        public TagListAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        protected int getLayoutId(int typeId) {
            return R.layout.item_tag_list;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View v, int typeId) {
            return newTagViewHolder(v, typeId);
        }

        protected TagViewHolder newTagViewHolder(View v, int typeId) {
            return new TagViewHolder(v);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 holder_, Object info, int position) {
            TagViewHolder holder = (TagViewHolder) holder_;
            final String tagName = (String) info;
            holder.tagNameText.setText(tagName);
            // The stored flag is applied first; a preselected tag may still be forced on below.
            holder.tagCheckBox.setChecked(checkedStates.get(position));
            // Section header rows show only the label.
            switch (position) {
                case 0:
                case 12:
                case 17:
                case 23:
                case 30:
                case 39:
                case 52:
                    holder.selectArea.setVisibility(View.GONE);
                    holder.tagLabelText.setVisibility(View.VISIBLE);
                    holder.customArea1.setVisibility(View.GONE);
                    holder.customArea2.setVisibility(View.GONE);
                    holder.customArea3.setVisibility(View.GONE);
                    holder.customArea4.setVisibility(View.GONE);
                    switch (position) {
                        case 0:
                        case 12:
                        case 17:
                            // Colors only the last character, the asterisk of a required section.
                            // For example, "职业 *" has length 4, so the span covers 3 to 4.
                            holder.tagLabelText.setText(colorRange(tagName, tagName.length() - 1, tagName.length(), R.color.tag_color_red));
                            break;
                        default:
                            holder.tagLabelText.setText(tagName);
                            break;
                    }
                    break;
                default:
                    // Positions 1 to 51 that are not headers are ordinary checkable options.
                    if (position < 52) {
                        holder.tipsText.setVisibility(View.GONE);
                        //默认情况下
                        holder.selectArea.setVisibility(View.VISIBLE);
                        holder.customArea1.setVisibility(View.GONE);
                        holder.customArea2.setVisibility(View.GONE);
                        holder.customArea3.setVisibility(View.GONE);
                        holder.customArea4.setVisibility(View.GONE);
                        holder.tagLabelText.setVisibility(View.GONE);
                        // A preselection enters checkedStates only when its row is bound, not when
                        // the list is built.
                        if (selectedTags.contains(tagName)) {
                            //默认选中
                            holder.tagCheckBox.setChecked(true);
                            checkedStates.put(position, true);
                        }

                    } else if (position == 53) {
                        //默认选中 编辑
                        if (!TextUtils.isEmpty(wantedTag1)) {
                            holder.customCheck1.setChecked(true);
                            holder.customEdit1.setText(wantedTag1);
                        } else {
                            holder.customCheck1.setChecked(false);
                        }
                        // Row 53 shows only the first custom area, filled in and checked when
                        // wantedTag1 is set. Its text watcher, checked listener and add button
                        // listener each receive this adapter, and the first two also receive the
                        // holder.
                        holder.selectArea.setVisibility(View.GONE);
                        holder.tagLabelText.setVisibility(View.GONE);
                        holder.customArea1.setVisibility(View.VISIBLE);
                        holder.customArea2.setVisibility(View.GONE);
                        holder.customArea3.setVisibility(View.GONE);
                        TagTextWatcher textWatcher = new TagTextWatcher(this, holder);
                        holder.customEdit1.addTextChangedListener(textWatcher);

                        TagCheckedListener checkedListener = new TagCheckedListener(this, holder);
                        holder.customCheck1.setOnCheckedChangeListener(checkedListener);

                        TagNoopClickListener addListener = new TagNoopClickListener(this);
                        holder.addButton1.setOnClickListener(addListener);

                    } else if (position == 54) {
                        //默认选中 编辑
                        if (!TextUtils.isEmpty(wantedTag2)) {
                            holder.customCheck2.setChecked(true);
                            holder.customEdit2.setText(wantedTag2);
                        } else {
                            holder.customCheck2.setChecked(false);
                        }
                        // Same as row 53, but for the second custom area and wantedTag2, with its
                        // own listener classes.
                        holder.selectArea.setVisibility(View.GONE);
                        holder.tagLabelText.setVisibility(View.GONE);
                        holder.customArea1.setVisibility(View.GONE);
                        holder.customArea2.setVisibility(View.VISIBLE);
                        holder.customArea3.setVisibility(View.GONE);

                        TagSecondTextWatcher textWatcher = new TagSecondTextWatcher(this, holder);
                        holder.customEdit2.addTextChangedListener(textWatcher);

                        TagSecondCheckedListener checkedListener = new TagSecondCheckedListener(this, holder);
                        holder.customCheck2.setOnCheckedChangeListener(checkedListener);

                        TagSecondNoopClickListener addListener = new TagSecondNoopClickListener(this);
                        holder.addButton1.setOnClickListener(addListener);

                    } else if (position == 55) {
                        //默认选中 编辑
                        if (!TextUtils.isEmpty(wantedTag3)) {
                            holder.customCheck3.setChecked(true);
                            holder.customEdit3.setText(wantedTag3);
                        } else {
                            holder.customCheck3.setChecked(false);
                        }

                        // Same pattern again for the third custom area and wantedTag3.
                        holder.selectArea.setVisibility(View.GONE);
                        holder.tagLabelText.setVisibility(View.GONE);
                        holder.customArea1.setVisibility(View.GONE);
                        holder.customArea2.setVisibility(View.GONE);
                        holder.customArea3.setVisibility(View.VISIBLE);

                        TagThirdTextWatcher textWatcher = new TagThirdTextWatcher(this, holder);
                        holder.customEdit3.addTextChangedListener(textWatcher);

                        TagThirdCheckedListener checkedListener = new TagThirdCheckedListener(this, holder);
                        holder.customCheck3.setOnCheckedChangeListener(checkedListener);

                        TagThirdNoopClickListener addListener = new TagThirdNoopClickListener(this);
                        holder.addButton1.setOnClickListener(addListener);
                    }
                    break;
            }
        }

        /**
         * Exposes the activity's shared map, so code outside the adapter sees the same flags.
         */
        public HashMap<Integer, Boolean> getCheckedStates() {
            return checkedStates;
        }

        /**
         * Replaces the activity's map itself, and later binds read the new one. It must hold an
         * entry for every position, because each value is unboxed for setChecked.
         */
        public void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
            TagActivity.this.checkedStates = checkedStates;
        }
    }

    /**
     * Looks up every view of the row layout once. Each row contains all areas, and binding chooses
     * which are visible.
     */
    class TagViewHolder extends BaseViewHolder2 {
        LinearLayout selectArea;
        TextView tipsText;
        TextView tagNameText;
        TextView tagLabelText;
        CheckBox tagCheckBox;

        CheckBox customCheck1, customCheck2, customCheck3, customCheck4;
        RelativeLayout customArea1, customArea2, customArea3, customArea4;
        EditText customEdit1, customEdit2, customEdit3, customEdit4;
        ImageView addButton1, addButton2, addButton3, addButton4;

        public TagViewHolder(View v) {
            super(v);
            selectArea = ((LinearLayout) v.findViewById(R.id.selectArea));
            tagNameText = ((TextView) v.findViewById(R.id.tagName));
            tipsText = ((TextView) v.findViewById(R.id.tips));
            tagLabelText = ((TextView) v.findViewById(R.id.tagLabel));
            tagCheckBox = ((CheckBox) v.findViewById(R.id.tagCheckBox));

            customCheck1 = ((CheckBox) v.findViewById(R.id.my_tag_checkbox));
            customCheck2 = ((CheckBox) v.findViewById(R.id.my_tag_checkbox2));
            customCheck3 = ((CheckBox) v.findViewById(R.id.my_tag_checkbox3));
            customCheck4 = ((CheckBox) v.findViewById(R.id.my_tag_checkbox4));

            customArea1 = ((RelativeLayout) v.findViewById(R.id.make_tag_area));
            customArea2 = ((RelativeLayout) v.findViewById(R.id.make_tag_area2));
            customArea3 = ((RelativeLayout) v.findViewById(R.id.make_tag_area3));
            customArea4 = ((RelativeLayout) v.findViewById(R.id.make_tag_area4));

            customEdit1 = ((EditText) v.findViewById(R.id.make_my_tag));
            customEdit2 = ((EditText) v.findViewById(R.id.make_my_tag2));
            customEdit3 = ((EditText) v.findViewById(R.id.make_my_tag3));
            customEdit4 = ((EditText) v.findViewById(R.id.make_my_tag4));

            addButton1 = ((ImageView) v.findViewById(R.id.add_tag_btn));
            addButton2 = ((ImageView) v.findViewById(R.id.add_tag_btn2));
            addButton3 = ((ImageView) v.findViewById(R.id.add_tag_btn3));
            addButton4 = ((ImageView) v.findViewById(R.id.add_tag_btn4));
        }
    }

    /**
     * Returns the label with a foreground color applied from start up to, but not including, end;
     * the color is read from resources by id.
     */
    private SpannableStringBuilder colorRange(String label, int start, int end, int colorId) {
        SpannableStringBuilder stylefullName = new SpannableStringBuilder(label);
        final ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(colorId));
        // SPAN_EXCLUSIVE_INCLUSIVE would also color text inserted right after the span, which has
        // no effect on a fixed label.
        stylefullName.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return stylefullName;
    }
}
