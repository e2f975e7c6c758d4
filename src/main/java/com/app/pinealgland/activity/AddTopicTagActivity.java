/*
 * Shows a checklist of 15 preset topic tags from string resources, plus custom tag rows, and hands
 * the chosen tag texts back to the caller. onCreate reads the space-separated "tags" extra. Words
 * in it that match a preset become checked list positions, and any other word becomes a
 * pre-checked custom row. The picked texts gather in the static selectedTags list: list binding
 * updates it for preset rows, and each custom row adds its text when built. New custom tags come
 * back from MakeTagActivity. The commit button returns the list as "result" only when it holds
 * fewer than 4 entries.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.mine.activity.MakeTagActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddTopicTagActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indexed by list position: bindTag reads topicTags[position], so this array's order must
     * match the adapter's items.
     */
    String[] topicTags;
    /**
     * Raw "tags" extra, split on single spaces in checkKeyboardHeight; null or empty means no
     * pre-selection.
     */
    private String tagsExtra;

    /**
     * The adapter's items, copied from topicTags in syncChatState; checkKeyboardHeight matches
     * extra words against this list, so it must be filled first.
     */
    private List<String> tagNames = new ArrayList<>();

    /**
     * List positions of preset rows to show checked; a word repeated in the extra adds its index
     * twice, which contains() tolerates.
     */
    List<Integer> checkedIndexes = new ArrayList<>();
    /**
     * Shared across instances; onCreate empties it so tags from an earlier opening do not carry
     * over.
     */
    static ArrayList<String> selectedTags = new ArrayList<>();

    private TextView tagLabel;
    private LinearLayout tagContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_topic_tag);
        Intent intent = getIntent();
        tagsExtra = intent.getStringExtra("tags");
        selectedTags.clear();

        // The order here sets each tag's list position, which checkedIndexes and bindTag depend
        // on.
        topicTags = new String[]{
                getString(R.string.topic_tag_anwei),
                getString(R.string.topic_tag_zhidao),
                getString(R.string.topic_tag_baobao),
                getString(R.string.topic_tag_guli),
                getString(R.string.topic_tag_wennuan),
                getString(R.string.topic_tag_biance),
                getString(R.string.topic_tag_zhichi),
                getString(R.string.topic_tag_bangzu),
                getString(R.string.topic_tag_tuima),
                getString(R.string.topic_tag_paoqi),
                getString(R.string.topic_tag_zhengnengliang),
                getString(R.string.topic_tag_yongqi),
                getString(R.string.topic_tag_lijie),
                getString(R.string.topic_tag_biaoyang),
                getString(R.string.topic_tag_zhufu)};

        // Must run after topicTags is built and before checkKeyboardHeight, which needs tagNames
        // filled and tagLabel and tagContainer found.
        syncChatState();
        checkKeyboardHeight();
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
    /**
     * Finds the views, wires the make-tag, back and commit clicks, and fills the list adapter with
     * the preset tags.
     */
    private void syncChatState(){
        tagLabel = (TextView) findViewById(R.id.myTagLabel);
        tagContainer = (LinearLayout)findViewById(R.id.lv_new_tag);
        TextView commitBtn = (TextView) findViewById(R.id.tag_commitBtn);
        RelativeLayout newTag = (RelativeLayout) findViewById(R.id.rv_make_tag);
        ImageView backBtn = (ImageView) findViewById(R.id.my_tag_back);
        ListView listView = (ListView) findViewById(R.id.tag_listview);

        newTag.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

        TagAdapter tagAdapter = new TagAdapter(this);
        listView.setAdapter(tagAdapter);

        // Appends to tagNames rather than replacing it, so this relies on running once per
        // instance.
        Collections.addAll(tagNames, topicTags);
        tagAdapter.addItem(tagNames);

        listView.setOnItemClickListener(new AddTopicTagItemClickListener(this));
    }

    class TagAdapter extends ViewHolderAdapter {

        public TagAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_topic_tag;
        }

        @Override
        protected BaseViewHolder2 createViewHolder(View view, int viewType) {
            return createTagHolder(view, viewType);
        }

        /**
         * Creates the holder that caches this row's name text and check box.
         */
        protected TagViewHolder createTagHolder(View view, int viewType) {
            TagViewHolder viewHolder = new TagViewHolder(view);
            return viewHolder;
        }

        @Override
        protected void bindViewHolder(BaseViewHolder2 viewHolder, Object obj, int position) {
            String tagText = (String) obj;
            TagViewHolder holder = (TagViewHolder) viewHolder;
            bindTag(holder, tagText, position);
        }

        /**
         * Selection for preset tags is kept in step with checkedIndexes while a row is bound.
         */
        protected void bindTag(TagViewHolder holder, String tag, int position) {
            // A row only updates selectedTags when it is bound. Example: with checkedIndexes [2],
            // binding position 2 checks the box and adds topicTags[2] once, while binding any
            // other position removes that position's text.
            if (checkedIndexes.contains(position)) {
                holder.checkBox.setChecked(true);
                if (!selectedTags.contains(topicTags[position])) {
                    selectedTags.add(topicTags[position]);
                }
            } else {
                holder.checkBox.setChecked(false);
                selectedTags.remove(topicTags[position]);
            }
            holder.nameView.setText(tag);
        }

    }


    /**
     * Holds the name text and check box of one preset row, found once per inflated item view.
     */
    class TagViewHolder extends BaseViewHolder2 {
        TextView nameView;
        CheckBox checkBox;


        public TagViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tag_name);
            checkBox = (CheckBox) view.findViewById(R.id.default_tag);
        }

    }

    /**
     * Example: with presets "a" at index 0 and "b" at 3, the extra "a b x" gives checkedIndexes
     * [0, 3] and selectedTags [a, b], and "x" becomes a custom row. An empty token from doubled
     * spaces skips the search and also becomes a custom row.
     */
    private void checkKeyboardHeight() {
        if (TextUtils.isEmpty(tagsExtra)) {
            // The label stays hidden until onActivityResult adds a custom tag.
            tagLabel.setVisibility(View.GONE);
        } else {
            String[] strings = tagsExtra.split(" ");
            for (String str : strings) {
                boolean equals = false;
                if (!TextUtils.isEmpty(str)){
                    for (int i = 0;i < tagNames.size(); i++) {
                        if (tagNames.get(i).equals(str)) {
                            equals = true;
                            checkedIndexes.add(i);
                            if (!selectedTags.contains(str)) {
                                selectedTags.add(str);
                            }
                            break;
                        }
                    }
                }
                if (!equals) {
                    View v = createTagView(str);
                    tagContainer.addView(v);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the result code, not the request code: 1 means MakeTagActivity returned a
        // tag under "newTag".
        switch (resultCode) {
            case 1:
                String newTag = data.getStringExtra("newTag");
                View view = createTagView(newTag);
                tagContainer.addView(view);
                // Shows the label in case it was hidden because the extra was empty.
                tagLabel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_tag_back:
                finish();
                // Clears the shared selection so the next opening starts empty.
                selectedTags.clear();
                checkedIndexes.clear();
                break;
            case R.id.rv_make_tag:
                Intent intent = new Intent(this, MakeTagActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.tag_commitBtn:
                // At most 3 tags can be returned. With 4 or more selected, a toast appears and the
                // screen stays open.
                if (selectedTags.size() < 4) {
                    Intent intent1 = new Intent();
                    intent1.putStringArrayListExtra("result", selectedTags);
                    setResult(RESULT_OK, intent1);
                    finish();
                    selectedTags.clear();
                    checkedIndexes.clear();
                } else {
                    showToast(getString(R.string.toast_most_tag), false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one custom tag row: a text of weight 8 and a check box of weight 1 in a horizontal
     * layout 90 px high. The row starts checked, and its name is appended to selectedTags on every
     * call without a duplicate check.
     */
    private View createTagView(String tagName) {
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,90);
        // setPadding and the row height take raw pixels, not dp.
        layout.setPadding(18,0,0,0);
        params.bottomMargin = 1;
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(params);
        TextView tv = new TextView(this);
        tv.setText(tagName);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(new  LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,8));

        CheckBox cb = new CheckBox(this);
        TopicTagCheckListener checkListener = new TopicTagCheckListener(this,cb,tagName);
        tv.setOnClickListener(checkListener);
        // The box itself ignores taps; taps on the row or its text go to TopicTagCheckListener,
        // which receives the box and the tag name.
        cb.setClickable(false);
        layout.setOnClickListener(checkListener);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
        cb.setButtonDrawable(R.drawable.tag_check_selector);
        cb.setLayoutParams(params);
        cb.setChecked(true);
        selectedTags.add(tagName);
        layout.addView(tv);
        layout.addView(cb);
        layout.setBackgroundResource(R.drawable.btn_in_mine);

        return layout;
    }

}
