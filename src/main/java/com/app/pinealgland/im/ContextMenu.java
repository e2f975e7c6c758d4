package com.app.pinealgland.im;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.activity.BaseActivity;
import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.activity.NewChatActivity;
import com.easemob.chat.EMMessage;

/**
 * 长按聊天消息弹出的菜单。调用方给出消息在列表中的位置("position")和消息类型("type"，EMMessage.Type 的序号)；
 * 文字消息可复制、删除，语音消息可删除。选中的操作作为结果码返回，"position" 原样带回：
 * 给 NewChatActivity 的是 403 复制 / 402 删除，给其它界面(ChatActivity)的是 ChatActivity.RESULT_CODE_COPY / RESULT_CODE_DELETE。
 */
public class ContextMenu extends BaseActivity {

    static final int NEW_CHAT_RESULT_DELETE = 402;
    static final int NEW_CHAT_RESULT_COPY = 403;

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getIntent().getIntExtra("position", -1);
        int type = getIntent().getIntExtra("type", -1);

        ComponentName caller = getCallingActivity();
        boolean forNewChat = caller != null && NewChatActivity.class.getName().equals(caller.getClassName());
        int copyCode = forNewChat ? NEW_CHAT_RESULT_COPY : ChatActivity.RESULT_CODE_COPY;
        int deleteCode = forNewChat ? NEW_CHAT_RESULT_DELETE : ChatActivity.RESULT_CODE_DELETE;

        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        if (type == EMMessage.Type.TXT.ordinal()) {
            addItem(menu, "复制", copyCode);
        }
        addItem(menu, "删除", deleteCode);
        setContentView(menu);
        setFinishOnTouchOutside(true);
    }

    private void addItem(LinearLayout menu, String text, final int resultCode) {
        TextView item = new TextView(this);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(resultCode, new Intent().putExtra("position", position));
                finish();
            }
        });
        menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
