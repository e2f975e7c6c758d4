/*
 * Lists a group's members and, for an owner, lets members be picked and deleted, with a search box
 * above the list. onCreate reads the group number, an owner flag kept as a string, and a type from
 * the intent, then builds the views. The presenter owns the set of selected members and the data
 * loading. It calls back through the MemberListView methods to fill the list, set the title and
 * toggle rows. The inner adapter reads the presenter's selection to draw each checkbox, and writes
 * to it when a box is tapped.
 */
package com.app.pinealgland.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.ContactPresenter;
import com.app.pinealgland.activity.view.MemberListView;
import com.app.pinealgland.adapter.BaseViewHolder2;
import com.app.pinealgland.adapter.ViewHolderAdapter;
import com.app.pinealgland.common.dialog.CommonDialog;
import com.app.pinealgland.entity.GroupMember;
import com.app.pinealgland.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GroupMemberListActivity extends BaseActivity implements View.OnClickListener, MemberListView {

    private ListView listView;
    private CheckBox selectAllBox;
    private RelativeLayout searchLayout;
    private TextView titleText;
    private String isOwner;
    ContactPresenter presenter;
    private GroupMemberAdapter adapter;
    String groupNo;
    String type;
    ImageView searchIcon;
    EditText searchEdit;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_msg);

        groupNo = getIntent().getStringExtra("groupNo");
        // The flag stays a string, and the code treats only the exact value "1" as owner; null or
        // any other value hides the row checkboxes.
        isOwner = getIntent().getStringExtra("isOwner");
        type = getIntent().getStringExtra("type");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        initViews();
    }

    void initViews() {
        searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchIcon = (ImageView) findViewById(R.id.iv_search);
        searchEdit = (EditText) findViewById(R.id.searchArea);

        selectAllBox = (CheckBox) findViewById(R.id.chebox_chose_all);
        selectAllBox.setOnClickListener(this);
        findViewById(R.id.msg_quxiao).setOnClickListener(this);

        findViewById(R.id.text_delete_btn).setOnClickListener(this);
        titleText = ((TextView) findViewById(R.id.textView1));


        listView = (ListView) findViewById(R.id.msg_ListView);
        adapter = new GroupMemberAdapter(this);
        listView.setAdapter(adapter);

        // The presenter must exist before the calls below and before any row is bound, because
        // bindViewHolder reads its selection. The visibility update runs before loading so the
        // screen state is set first.
        presenter = new ContactPresenter(this);
        presenter.updateVisibility(isOwner);
        presenter.loadItems(groupNo,type);
        presenter.setHintByType(type);

        initSearchListeners();
    }

    private void initSearchListeners() {
        // The search field starts unfocusable, so the first tap reaches its click listener instead
        // of opening the keyboard.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        searchIcon.setVisibility(View.VISIBLE);
        searchEdit.setOnClickListener(new GroupMemberSearchFocusListener(this));
        searchEdit.addTextChangedListener(new GroupMemberSearchTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_quxiao:
                finish();
                break;
            case R.id.chebox_chose_all:
                // A CheckBox has already flipped its state when the click listener runs, so
                // isChecked here is the new state.
                if (selectAllBox.isChecked()) {
                    presenter.selectAll();
                } else {
                    presenter.deselectAll();
                }
                break;
            case R.id.text_delete_btn:
                confirmDelete(this);
                break;
        }
    }

    /**
     * Nothing happens when no member is selected. Otherwise a message dialog opens, and its
     * listener receives this activity to carry out the deletion.
     */
    public void confirmDelete(Context context) {
        if (presenter.getSelectedItems().size() > 0) {
            CommonDialog.createMessageDialog(context,"", new GroupMemberDeleteListener(this)).show();

        }
    }

    @Override
    public void refreshMemberList(List<GroupMember> members) {
        adapter.clear();
        adapter.addItem(members);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendMemberList(List<GroupMember> members) {
        for (GroupMember member : members) {
            adapter.remove(member);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberName(String memberName) {
        showToast(memberName,false);
    }

    @Override
    public void syncChatState() {
        findViewById(R.id.rel_chose_all).setVisibility(View.VISIBLE);
    }

    @Override
    public void checkKeyboardHeight() {
        findViewById(R.id.rel_chose_all).setVisibility(View.GONE);
    }

    /**
     * The member count is passed as the activity's result code, so the caller reads it from
     * resultCode rather than from an intent.
     */
    @Override
    public void showMemberCount(int memberCount) {
        setResult(memberCount);
    }

    @Override
    public void showMemberState(int searchVisiblity) {
        searchLayout.setVisibility(searchVisiblity);
    }

    @Override
    public void showMemberTip(String tip) {
        titleText.setText(tip);
    }

    /**
     * An inner class, so it reads the activity's isOwner, type and presenter directly. Every row
     * uses the same layout.
     */
    class GroupMemberAdapter extends ViewHolderAdapter<GroupMember, GroupMemberViewHolder> {
        final GroupMemberListActivity activity = GroupMemberListActivity.this;
        public GroupMemberAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_msg;
        }

        @Override
        protected GroupMemberViewHolder createViewHolder(View view, int pos) {
            return new GroupMemberViewHolder(view);
        }

        @Override
        protected void bindViewHolder(GroupMemberViewHolder holder, final GroupMember item, final int position) {
            holder.nameLabel.setText(item.getUsername());

            // Rows get a checkbox only when the owner flag is exactly "1".
            if ("1".equals(isOwner))
                holder.checkBox.setVisibility(View.VISIBLE);
            else
                holder.checkBox.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(User.getUserPic(item.getUid(), "normal.png"), holder.thumb);

            // Tapping the avatar is wired only when type is "group"; other types get no avatar
            // listener.
            if ("group".equals(type))
                holder.thumb.setOnClickListener(new GroupMemberChatClickListener(this, item));
            holder.msgLayout.setOnClickListener(new GroupMemberItemClickListener(this, holder, position, item));

            // Rows are recycled, so the checked state is set in both branches from the presenter's
            // selection; otherwise a reused row could show the previous item's tick.
            if (presenter.getSelectedItems().contains(item)) {
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(false);
            }
            holder.msgTime.setVisibility(View.GONE);
            // This is a click listener, not a change listener, so the setChecked calls above do
            // not trigger it.
            holder.checkBox.setOnClickListener(new GroupMemberCheckClickListener(this, holder, position, item));
        }

        /**
         * A member whose isOwner is "1" cannot be selected: a toast is shown and the tick is
         * undone. Otherwise the box's new state decides whether the item at this position is added
         * to or removed from the presenter's selection, and the position is stored in or cleared
         * from the tag.
         */
        void updateSelection(GroupMemberViewHolder holder, int position, GroupMember item) {
            if ("1".equals(item.getIsOwner())) {
                showMemberName("不能删除管理员");
                holder.checkBox.setChecked(false);
            } else if (holder.checkBox.isChecked()) {
                holder.checkBox.setTag(position);
                presenter.getSelectedItems().add(adapter.getList().get(position));
            } else {
                holder.checkBox.setTag(null);
                presenter.getSelectedItems().remove(adapter.getList().get(position));
            }
        }
    }

    class GroupMemberViewHolder extends BaseViewHolder2 {


        LinearLayout msgLayout;
        TextView nameLabel;
        ImageView thumb;
        TextView msgTime;
        TextView msgLabel;
        ImageView vLabel;
        CheckBox checkBox;

        public GroupMemberViewHolder(View itemView) {
            super(itemView);
            msgLayout = (LinearLayout) itemView.findViewById(R.id.msg_layout);
            nameLabel = (TextView) itemView.findViewById(R.id.nameLabel);
            thumb = (ImageView) itemView.findViewById(R.id.thumb);
            msgTime = (TextView) itemView.findViewById(R.id.msgTime);
            msgLabel = (TextView) itemView.findViewById(R.id.msgLabel);
            vLabel = (ImageView) itemView.findViewById(R.id.vLabel);
            checkBox = (CheckBox) itemView.findViewById(R.id.chebox_item_songyu);
        }
    }
}
