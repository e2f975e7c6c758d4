/*
 * Renders live-room chat lines, styled by the message's type string. Type "2" shows no name and
 * adds a notice panel when the line targets the current account. Type "3" is yellow, "4" uses the
 * station_qinzi color, and any other type shows as "name: text". All lines get a black shadow.
 */
package com.app.pinealgland.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.view.ZhiboLiveRoomMsgViewHolder;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.ChatMessage;

public class ZhiboRoomMsgAdapter extends ViewHolderAdapter<ChatMessage, ZhiboLiveRoomMsgViewHolder> {

    public ZhiboRoomMsgAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_zhibo_room_msg;
    }

    @Override
    protected ZhiboLiveRoomMsgViewHolder createViewHolder(View view, int type) {
        return new ZhiboLiveRoomMsgViewHolder(view);
    }

    @Override
    protected void bindViewHolder(ZhiboLiveRoomMsgViewHolder holder, ChatMessage chatMessage, int position) {
        // Resets the panel, color and shadow first because rows are recycled; each branch below
        // changes only what differs.
        holder.layout.setVisibility(View.GONE);
        holder.msg.setTextColor(Color.parseColor("#ffffff"));
        holder.msg.setShadowLayer(1, 1, 1, Color.parseColor("#000000"));
        // getMsgType is used without a null check, so a message with no type throws
        // NullPointerException.
        if (chatMessage.getMsgType().equals("2")) {
            holder.user_name.setVisibility(View.GONE);
            // 发给当前用户的消息额外显示系统提示
            if(!TextUtils.isEmpty(chatMessage.getTargetUid()) && chatMessage.getTargetUid().equals(Account.getInstance().getUid())){
                holder.msg.setText(chatMessage.getTargetMsg());
                holder.layout.setVisibility(View.VISIBLE);
                // With no title the notice is the prefix plus the system text; with a title, the
                // title and the text are split by a newline.
                if(TextUtils.isEmpty(chatMessage.getSystemTitle())){
                    holder.tvSystemMsg.setText("示例消息：" + chatMessage.getSystemMsg());
                }else {
                    holder.tvSystemMsg.setText("示例消息：" + chatMessage.getSystemTitle() + "\n" + chatMessage.getSystemMsg());
                }

            }else {
                holder.msg.setText(chatMessage.getMsg());
            }

        } else if (chatMessage.getMsgType().equals("3")) {
            holder.user_name.setVisibility(View.GONE);
            holder.msg.setTextColor(Color.parseColor("#ffcc00"));
            holder.msg.setShadowLayer(1, 1, 1, Color.parseColor("#000000"));
            holder.msg.setText(chatMessage.getMsg());

        } else if (chatMessage.getMsgType().equals("4")) {
            holder.user_name.setVisibility(View.GONE);
            holder.msg.setShadowLayer(1, 1, 1, Color.parseColor("#000000"));
            holder.msg.setTextColor(initLifecycleHelper().getResources().getColor(R.color.station_qinzi));
            holder.msg.setText(chatMessage.getMsg());
        } else {
            // Ordinary lines must show the name view again, because a recycled row may have had it
            // hidden.
            holder.user_name.setVisibility(View.VISIBLE);
            holder.user_name.setText(chatMessage.getUserName() + ":");
            holder.msg.setText(chatMessage.getMsg());
        }

    }
}
