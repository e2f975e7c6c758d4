/*
 * Collects a new chat group's name, member limit, price and class start time and posts them to the
 * server. onCreate binds the views and title in syncChatState, then initLifecycleHelper adds text
 * watchers to the three fields. That order matters because the watchers are attached to fields
 * that are set only during binding. The member limit comes from a popup radio group shown beside
 * its row, and the confirm button runs checkKeyboardHeight, which validates and sends. Three
 * dialog builders share the dialog_group_name layout, each adding its own watcher and button
 * listeners.
 */
package com.app.pinealgland.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class NewBuildGroupActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout numLimitLayout;
    TextView numLimitText;
    EditText groupNameEdit;
    EditText priceEdit;
    EditText classTimeEdit;
    /**
     * Fetched in onCreate; two of the dialogs use it to toggle the soft keyboard.
     */
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_build_group);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must run before initLifecycleHelper; otherwise the watchers would be added to null
        // fields.
        syncChatState();
        initLifecycleHelper();
    }

    private void initLifecycleHelper() {
        groupNameEdit.addTextChangedListener(new GroupNameLimitWatcher(this));
        priceEdit.addTextChangedListener(new PriceInputWatcher(this));
        classTimeEdit.addTextChangedListener(new GroupTitleLimitWatcher(this));
    }

    private void syncChatState() {
        ((TextView) findViewById(R.id.tv_title)).setText("新建群组");
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        numLimitLayout = (LinearLayout) findViewById(R.id.ll_num_limit);
        numLimitLayout.setOnClickListener(this);
        groupNameEdit = (EditText) findViewById(R.id.et_group_name);
        numLimitText = (TextView) findViewById(R.id.tv_num_limit);
        priceEdit = (EditText) findViewById(R.id.et_price);
        // Number keyboard that also allows a decimal point.
        priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        classTimeEdit = (EditText) findViewById(R.id.et_school_begins);

    }

    /**
     * Validates and posts the group. The name and member limit are required, the price has a
     * default and the class time is optional.
     */
    private void checkKeyboardHeight() {
        String groupName = groupNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            showToast("群名称不能为空！", false);
            return;
        }
        String numLimit = numLimitText.getText().toString().trim();
        if (TextUtils.isEmpty(numLimit)) {
            showToast("人数上限不能为空！", false);
            return;
        }
        String price = priceEdit.getText().toString().trim();
        // An empty price becomes ￥7.99, which the stripping below sends as 7.99.
        if (TextUtils.isEmpty(price)) {
            price = "￥7.99";
        }
        String classTime = classTimeEdit.getText().toString().trim();

        Map<String, String> params = new HashMap<String, String>();
        // Class time is sent only when the field is not empty.
        if (!TextUtils.isEmpty(classTime)) {
            params.put("classTime", classTime);
        }
        // The "不限" choice (no limit) is sent as 2000.
        params.put("maxCount", "不限".equals(numLimit) ? "2000" : numLimit);
        // Drops the first character whenever ￥ appears, so "￥12" becomes "12"; this removes the
        // sign only when it leads.
        params.put("price", price.contains("￥") ? price.substring(1) : price);
        params.put("groupName", groupName);

        HttpClient.postAsync("http://www.appserver.example/app/chatGroup/add",
                HttpClient.getRequestParams(params), new CreateGroupResponseHandler(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_num_limit:
                showPopupMenu(numLimitLayout);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                checkKeyboardHeight();
                break;
        }
    }

    /**
     * Opens the class start time dialog. The dialog is shown first so that its window exists.
     * Clearing the two focus flags and requesting a visible soft input let the EditText in the
     * custom view take keyboard input.
     */
    private void createLoadingDialog() {
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_group_name, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("开课时间填写");
        EditText topicEdit = (EditText) view.findViewById(R.id.et_group_name);
        topicEdit.setSelection(topicEdit.length());
        topicEdit.addTextChangedListener(new NameLimitWatcher(this, topicEdit));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new DismissPopupClickListener(this, alertDialog));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new DismissAlertClickListener(this, alertDialog));
        alertDialog.setContentView(view);
        // Toggles the soft keyboard after the content view is set.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Builds the entry fee dialog the same way, with a 0 to 500 hint and decimal number input;
     * unlike the other two, it does not toggle the keyboard.
     */
    private void showFeeDialog() {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_group_name, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("入群费用填写");
        EditText topicEdit = (EditText) view.findViewById(R.id.et_group_name);
        topicEdit.setHint("请输入0-500之间的数值!");
        topicEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        topicEdit.setSelection(topicEdit.length());
        topicEdit.addTextChangedListener(new PriceInputWatcher2(this, topicEdit));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new CancelDialogClickListener(this, dialog));
        dialog.setContentView(view);
    }

    /**
     * Builds the group name dialog the same way, keeping the layout's own title.
     */
    private void showGroupNameDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_group_name, null);
        EditText topicEdit = (EditText) view.findViewById(R.id.et_group_name);
        topicEdit.setSelection(topicEdit.length());
        topicEdit.addTextChangedListener(new GroupFieldLimitWatcher(this, topicEdit));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new CloseDialogClickListener(this, alertDialog));
        view.findViewById(R.id.btn_confirm).setOnClickListener(new HideDialogClickListener(this, alertDialog));
        alertDialog.setContentView(view);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the member limit choices in a focusable popup that wraps its content;
     * MemberLimitCheckListener receives the popup along with each radio choice.
     */
    private void showPopupMenu(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_maxpopularity_layout, null);
        RadioGroup popRadioGroup = (RadioGroup) contentView.findViewById(R.id.rb_pop);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popRadioGroup.setOnCheckedChangeListener(new MemberLimitCheckListener(this, popupWindow));
        popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_zhibo_time));
        // Drops the popup below the anchor. It is shifted right by the anchor's width plus
        // location[0] and down by location[1], both read from a content view that is not yet
        // shown.
        popupWindow.showAsDropDown(view, location[0] + view.getWidth(), location[1]);
    }
}
