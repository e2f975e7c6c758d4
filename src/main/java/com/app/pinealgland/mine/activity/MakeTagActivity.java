/*
 * Screen for typing a single new tag. Commit returns the non-empty text under "newTag" with result
 * code 1. An empty field only shows a toast, and back finishes without setting a result.
 * initLifecycleHelper binds both buttons and attaches MakeTagLengthWatcher to the input.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class MakeTagActivity extends BaseActivity implements View.OnClickListener {

    EditText tagEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_tag);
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
        ImageView btn = (ImageView)findViewById(R.id.tag_edit_back);
        TextView commitTag = (TextView)findViewById(R.id.commitBtn);
        commitTag.setOnClickListener(this);
        btn.setOnClickListener(this);
        tagEdit = (EditText)findViewById(R.id.tag_edit_correct);
        tagEdit.addTextChangedListener(new MakeTagLengthWatcher(this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tag_edit_back:
                finish();
                break;
            case R.id.commitBtn:
                // TextUtils.isEmpty checks only for null or zero length, so text made only of
                // spaces is still returned as a tag.
                if(!TextUtils.isEmpty(tagEdit.getText())) {
                    Intent intent = new Intent();
                    intent.putExtra("newTag",tagEdit.getText().toString());
                    setResult(1,intent);
                    finish();
                }
                else showToast("标签不能为空",false);
                break;


        }

    }
}
