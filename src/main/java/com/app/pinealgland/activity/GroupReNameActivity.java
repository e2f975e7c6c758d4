/*
 * Edits a group's name. The edit field is prefilled with the current name and the cursor placed at
 * its end. A NamePresenter is built with an edit code from the intent, which defaults to 1 when
 * absent, and with the original text, and is then given the group number. The activity answers the
 * presenter through TextFieldView. It hands back the typed text and shows toasts, and when told of
 * a new name it broadcasts it and returns it to the caller. The header's back and right-hand
 * controls each get a listener holding this activity.
 */
package com.app.pinealgland.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.NamePresenter;
import com.app.pinealgland.activity.view.TextFieldView;

@SuppressLint("NewApi")
public class GroupReNameActivity extends BaseActivity implements TextFieldView {

    String text;
    NamePresenter presenter;
    EditText editText;
    private TextView titleView;
    private String groupNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit);

        text = getIntent().getStringExtra("text");
        groupNo = getIntent().getStringExtra("groupNo");
        int editCode = getIntent().getIntExtra("editCode", 1);
        editText = (EditText) findViewById(R.id.editText);
        editText.setText(text);
        // Places the cursor after the prefilled text; a null text leaves the field empty with the
        // cursor at 0.
        editText.setSelection(editText.length());
        findViewById(R.id.img_delete).setOnClickListener(new GroupReNameClearListener(this));
        presenter = new NamePresenter(this, editCode, text);
        presenter.setName(groupNo);
        initHeader();
    }

    private void initHeader() {
        RelativeLayout header = (RelativeLayout) findViewById(R.id.app_header);
        ImageView leftBtn = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) header.findViewById(R.id.tv_title);
        titleView.setText("");
        leftBtn.setOnClickListener(new GroupReNameSubmitListener(this));
        TextView rightBtn = (TextView) header.findViewById(R.id.tv_right);
        rightBtn.setText("");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new GroupReNameConfirmListener(this));
    }

    @Override
    public String initLifecycleHelper() {
        return editText.getText().toString();
    }

    @Override
    public void setInputText(String text) {
        showToast(text, false);
    }

    @Override
    public void setInputHint(String text) {
        Intent data = new Intent("renameGroup");
        data.putExtra("name", text);
        data.putExtra("renameGroup", groupNo);
        sendBroadcast(data);
            /* 发一条通知 */
        setResult(RESULT_OK, data);
        finish();
    }
}
