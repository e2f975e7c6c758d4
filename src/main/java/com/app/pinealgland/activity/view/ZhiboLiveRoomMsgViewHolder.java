/*
 * Finds the views of a live room chat line once, at creation, and keeps them in public fields for
 * the adapter to fill.
 */
package com.app.pinealgland.activity.view;

import android.view.View;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;

/**
 * One chat line of the live room (R.layout.item_zhibo_room_msg): sender name, message, and the
 * system tip area shown only for tips addressed to this user.
 */
public class ZhiboLiveRoomMsgViewHolder extends BaseViewHolder2 {

    public View layout;
    public TextView msg;
    public TextView user_name;
    public TextView tvSystemMsg;

    public ZhiboLiveRoomMsgViewHolder(View view) {
        super(view);
        // Kept as a plain View, so any view type with this id works.
        layout = view.findViewById(R.id.layout);
        msg = (TextView) view.findViewById(R.id.msg);
        user_name = (TextView) view.findViewById(R.id.user_name);
        // findViewById gives null for an id missing from the row, so each of the four ids must
        // exist in the layout.
        tvSystemMsg = (TextView) view.findViewById(R.id.tv_system_msg);
    }
}
