/*
 * Displays and edits a group's settings: members, name, intro, notice, start time, message
 * switches, reporting and freezing. initLifecycleHelper binds the views, first setting up the
 * member grid through createLoadingDialog. checkKeyboardHeight then attaches the click listeners,
 * and only after that is GroupSettingsPresenter created and asked to load the group from the
 * "groupNo" extra. The presenter pushes data back through the GroupInfoView setters. The intro,
 * notice, start-time and member screens are started for a result with their own request codes, and
 * onActivityResult forwards the returned data to the matching presenter handler. noticeTime is the
 * one value the activity keeps itself.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.presender.GroupSettingsPresenter;
import com.app.pinealgland.activity.view.GroupInfoView;
import com.app.pinealgland.adapter.UserListAdapter;
import com.app.pinealgland.common.dialog.PGAlertDialog;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.logic.ActivityIntentHelper;
import com.app.pinealgland.view.MyGridView;

import java.util.List;

@SuppressLint("NewApi")
public class GroupDetailActivity extends BaseActivity implements GroupInfoView {

    private TextView memberCountText;

    UserListAdapter memberAdapter;
    private MyGridView memberGrid;

    private RelativeLayout groupNameRow;
    private TextView groupNameText;
    private ImageView renameArrow;

    private RelativeLayout introRow; // 简介
    private TextView introText;
    private TextView introEmptyText;
    private ImageView introArrow;

    private RelativeLayout noticeRow; // 公告
    private TextView noticeText;
    private TextView noticeEmptyText;
    private ImageView noticeArrow;

    private RelativeLayout schoolBeginsRow; // 开学时间
    private TextView schoolBeginsTimeText;
    private ImageView schoolBeginsArrow;

    private RelativeLayout msgNotDisturbRow; // 免打扰
    CheckBox msgNotDisturbCheck;

    private RelativeLayout msgSwitchRow;
    CheckBox msgSwitchCheck;

    private TextView informText;

    private Button freezeButton;

    /**
     * From the "groupNo" extra; used for the first load and again to reload after the member
     * screen returns.
     */
    String groupNo;
    /**
     * Starts as the "noticeTime" extra and is replaced by the notice screen's result, so reopening
     * that screen passes the latest value.
     */
    private String noticeTime; // 通告时间

    /**
     * These values must stay distinct, because onActivityResult dispatches on them in a single
     * switch.
     */
    public static final int REQUEST_CODE_RENAME = 1;
    public static final int REQUEST_CODE_MEMBER = 2;
    public static final int REQUEST_CODE_INTRO = 3;
    public static final int REQUEST_CODE_NOTICE = 4;
    public static final int REQUEST_CODE_SCHOOL_BEGINS_TIME = 5;


    GroupSettingsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        groupNo = getIntent().getStringExtra("groupNo");
        noticeTime = getIntent().getStringExtra("noticeTime");
        syncChatState();
        initLifecycleHelper(); // 初始化view 不涉及逻辑
        checkKeyboardHeight(); // 监听事件
        // Assigned before loadGroupInfo runs. This matters because isShowIntro, isShowNotice and
        // isShowSchoolBeginsTime call presenter.isOwner() and would fail on a null presenter.
        presenter = new GroupSettingsPresenter(this);
        presenter.loadGroupInfo(groupNo);
    }


    /**
     * Calls createLoadingDialog first so the member grid and adapter exist before anything else is
     * looked up.
     */
    private void initLifecycleHelper() {
        createLoadingDialog();
        memberCountText = (TextView) findViewById(R.id.tv_group_member);
        groupNameRow= (RelativeLayout) findViewById(R.id.rl_group_name);
        renameArrow= (ImageView) findViewById(R.id.iv_group_name_next);
        groupNameText= (TextView) findViewById(R.id.tv_group_name);
        introText= (TextView) findViewById(R.id.tv_group_intro);
        introEmptyText= (TextView) findViewById(R.id.tv_group_intro_empty);
        introRow= (RelativeLayout) findViewById(R.id.rl_group_intro);
        introArrow= (ImageView) findViewById(R.id.iv_intro_arrows);
        noticeText= (TextView) findViewById(R.id.tv_group_notice);
        noticeRow= (RelativeLayout) findViewById(R.id.rl_group_notice);
        noticeEmptyText= (TextView) findViewById(R.id.tv_group_notice_empty);
        noticeArrow= (ImageView) findViewById(R.id.iv_notice_arrows);

        schoolBeginsTimeText = (TextView) findViewById(R.id.tv_school_begins_time);
        schoolBeginsRow = (RelativeLayout) findViewById(R.id.rl_school_begins_time);
        schoolBeginsArrow = (ImageView) findViewById(R.id.iv_school_begins_arrows);

        msgNotDisturbRow = (RelativeLayout) findViewById(R.id.rl_group_msg_not_disturbing);
        msgNotDisturbCheck = (CheckBox) findViewById(R.id.cb_group_msg_not_disturbing);
        msgSwitchRow = (RelativeLayout) findViewById(R.id.rl_group_msg_switch);
        msgSwitchCheck = (CheckBox) findViewById(R.id.cb_group_msg_switch);

        informText = (TextView) findViewById(R.id.tv_group_inform);
        freezeButton = (Button) findViewById(R.id.btn_freeze);



    }

    private void syncChatState() {

        RelativeLayout app_header = (RelativeLayout) findViewById(R.id.app_header);
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        TextView tv_title = (TextView) app_header.findViewById(R.id.tv_title);
        tv_title.setText("群组信息");
        btn_back.setOnClickListener(new GroupDetailCloseListener(this));
        ImageView img_right = (ImageView) findViewById(R.id.img_right);
        img_right.setImageResource(R.drawable.group_share);
        img_right.setVisibility(View.VISIBLE);
        img_right.setOnClickListener(new GroupDetailShareListener(this));

    }


    /**
     * Must run after initLifecycleHelper, because each listener is attached to a field found
     * there; every listener holds this activity.
     */
    private void checkKeyboardHeight() {
        memberCountText.setOnClickListener(new GroupDetailLoadListener(this));
        groupNameRow.setOnClickListener(new GroupDetailStartListener(this));
        introRow.setOnClickListener(new GroupDetailFocusListener(this));
        schoolBeginsRow.setOnClickListener(new GroupDetailEndListener(this));
        noticeRow.setOnClickListener(new GroupDetailResumeListener(this));
        informText.setOnClickListener(new GroupDetailHideListener(this));
        msgSwitchRow.setOnClickListener(new GroupDetailNotifyToggleListener(this));
        msgNotDisturbRow.setOnClickListener(new GroupDetailMuteListener(this));
        freezeButton.setOnClickListener(new GroupDetailRefreshListener(this));

    }


    /**
     * Despite its name, this sets up the member grid, its UserListAdapter and the member click
     * listener.
     */
    private void createLoadingDialog() {
        memberGrid = (MyGridView) findViewById(R.id.gridview);
        memberAdapter = new UserListAdapter(this,12);

        memberGrid.setAdapter(memberAdapter);
        memberGrid.setOnItemClickListener(new GroupDetailMemberClickListener(this));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled edit leaves the displayed values as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_INTRO:// 群介绍
                    presenter.handleIntro(data);
                    break;
                case REQUEST_CODE_NOTICE://  群公告
                    // Kept in the activity rather than the presenter, so the next toNoticeActivity
                    // call passes on the time returned here.
                    noticeTime = data.getStringExtra("noticeTime");
                    presenter.handleNotice(data);
                    break;
                case REQUEST_CODE_RENAME: // 群重命名
                    presenter.handleGroupName(data);
                    break;
                case REQUEST_CODE_MEMBER: // 群成员管理
                    // Member changes reload the whole group from the server instead of reading
                    // anything from the result intent.
                    presenter.loadGroupInfo(groupNo);
                    break;
                case REQUEST_CODE_SCHOOL_BEGINS_TIME://  开学时间
                    presenter.handleSchoolBeginsTime(data);
                    break;
            }

        }
    }



    @Override
    public void setGroupNum(String num) {
        memberCountText.setText("全部群成员（" + num + "）");
    }

    @Override
    public void setGroupName(String groupName) {
        groupNameText.setText(groupName);
    }

    @Override
    public void displayLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingView() {
        cancelLoadingDialog();
    }

    @Override
    public void refreshGroupInfoList(List<UserEntity> list) {
        // The adapter is cleared before adding, so each call replaces the member list instead of
        // appending to it.
        memberAdapter.clear();
        memberAdapter.addItem(list);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void toAllMemberActivity() {
        Intent intent = new Intent(this, GroupMemberListActivity.class);
        intent.putExtra("groupNo",groupNo);
        // Whether the member screen treats the user as owner comes from the presenter's
        // getOwnerFlag().
        intent.putExtra("isOwner",presenter.getOwnerFlag());
        intent.putExtra("type","group");
        startActivityForResult(intent, REQUEST_CODE_MEMBER);
    }


    @Override
    public void toReNameActivity() {
        ActivityIntentHelper.toEditActivity(this,groupNameText.getText().toString(),groupNo);
    }

    @Override
    public void showTips(String tips) {
        showToast(tips, false);
    }

    @Override
    public void setTitle(String title) {
    }


    @Override
    public void setMsgSwitchState(boolean close) {
        msgSwitchCheck.setChecked(close);
    }


    @Override
    public void setMsgNotDisturbingState(boolean close) {
        msgNotDisturbCheck.setChecked(close);
    }

    /**
     * true leaves the button enabled and labelled "冻结"; false disables it and shows "已冻结", so an
     * already frozen group cannot be frozen again from here.
     */
    @Override
    public void setBtnFreezestate(boolean freeze) {
        freezeButton.setEnabled(freeze);
        String grozen = "冻结";
        if(!freeze){
            grozen = "已冻结";
        }
        freezeButton.setText(grozen);
    }


    @Override
    public void setRenameGroupArrowVisiable(int status) {
        renameArrow.setVisibility(status);
    }

    @Override
    public void toIntroActivity(boolean isOwner,String intro,String no) {
        Intent intent = new Intent(GroupDetailActivity.this, GroupIntroActivity.class);
        intent.putExtra("isOwner", isOwner);
        intent.putExtra("intro", intro);
        intent.putExtra("groupNo", no);
        startActivityForResult(intent, REQUEST_CODE_INTRO);
    }

    @Override
    public void setIntro(String intro) {
        introText.setText(intro);
    }



    /**
     * The intro text takes the given visibility and the empty placeholder the opposite: INVISIBLE
     * when the text is VISIBLE, VISIBLE for INVISIBLE or GONE. The arrow is always shown to the
     * owner and otherwise follows the text's visibility.
     */
    @Override
    public void isShowIntro(int visible) {
        introText.setVisibility(visible);
        introEmptyText.setVisibility(visible==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
        if(presenter.isOwner()){
            introArrow.setVisibility(View.VISIBLE);
        }else{
            introArrow.setVisibility(visible);
        }
    }

    @Override
    public void setSchoolBeginsTime(String schoolBeginsTime) {
        schoolBeginsTimeText.setText(schoolBeginsTime);
    }

    @Override
    public void isShowSchoolBeginsTime(int visible) {
        // The arrow is VISIBLE for the owner and INVISIBLE for everyone else, which keeps its
        // space in the row.
        if (presenter.isOwner()) {
            schoolBeginsArrow.setVisibility(View.VISIBLE);
        } else {
            schoolBeginsArrow.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void toNoticeActivity(boolean isOwner,String notice,String groupNo) {
        Intent intent = new Intent(this, GroupNoticeActivity.class);
        intent.putExtra("isOwner", isOwner);
        intent.putExtra("notice", notice);
        intent.putExtra("noticeTime", noticeTime);
        intent.putExtra("groupNo", groupNo);
        startActivityForResult(intent, REQUEST_CODE_NOTICE);
    }

    @Override
    public void toSchoolBeginsTimeActivity(boolean isOwner, String schoolBeginsTime, String groupNo) {
        Intent intent = new Intent(this, GroupSchoolBeginsTimeActivity.class);
        intent.putExtra("isOwner", isOwner);
        intent.putExtra("schoolBeginsTime", schoolBeginsTime);
        intent.putExtra("groupNo", groupNo);
        startActivityForResult(intent, REQUEST_CODE_SCHOOL_BEGINS_TIME);
    }

    @Override
    public void setNotice(String notice) {
        noticeText.setText(notice);
    }


    /**
     * Same rule as isShowIntro, applied to the notice text, its empty placeholder and its arrow.
     */
    @Override
    public void isShowNotice(int visible) {
        noticeText.setVisibility(visible);
        noticeEmptyText.setVisibility(visible==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
        if(presenter.isOwner()){
            noticeArrow.setVisibility(View.VISIBLE);
        }else{
            noticeArrow.setVisibility(visible);
        }
    }

    @Override
    public void toInformActivity(String uid,String groupNo) {
        Intent intent = new Intent(this, GroupInformActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("groupNo", groupNo);
        // Started without a request code, so nothing comes back through onActivityResult.
        startActivity(intent);
    }


    @Override
    public void showFreezeDialog() {
        PGAlertDialog.buildAlert(this, "冻结后不能再接收与发送消息，并将在3个月后自动退出该群", new GroupDetailDismissListener(this), new GroupDetailConfirmListener(this)).show();
    }

    /**
     * Notifies receivers registered for the "quitGroup" action, passing the group number under
     * "deleteGroupNo"; this method itself does not close the screen.
     */
    @Override
    public void onQuitFinish(String groupNo) {
        Intent i = new Intent("quitGroup");
        i.putExtra("deleteGroupNo", groupNo);
        sendBroadcast(i);
    }

}
