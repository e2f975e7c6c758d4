/*
 * Row view holder for the group list. It looks up each child view once from the row's layout, so
 * binding can set them directly through the public fields. Each lookup uses an id from the item
 * layout. If the inflated layout lacks that id, findViewById returns null, the matching field
 * stays null, and any bind that uses it throws.
 */
package com.app.pinealgland.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;

public class GroupViewHolder extends BaseViewHolder2 {
    public TextView nameLabel;
    public ImageView thumb;
    public TextView msgTime;
    public TextView msgNumLabel;
    public TextView msgLabel;
    public TextView tvGroupStatus;
    public TextView tvAit;
    public LinearLayout msgBtn;
    public ImageView vLabel;

    public GroupViewHolder(View v){
        super(v);
        this.nameLabel = (TextView) v.findViewById(R.id.nameLabel);
        this.thumb = (ImageView) v.findViewById(R.id.thumb);
        this.msgTime = (TextView) v.findViewById(R.id.msgTime);
        this.msgNumLabel = (TextView) v.findViewById(R.id.msgNumLabel);
        this.tvGroupStatus = (TextView) v.findViewById(R.id.tv_group_status);
        this.msgLabel = (TextView) v.findViewById(R.id.msgLabel);
        this.tvAit = (TextView) v.findViewById(R.id.tv_ait);
        this.msgBtn = (LinearLayout) v.findViewById(R.id.msg_layout);
        this.vLabel = (ImageView) v.findViewById(R.id.vLabel);
    }
}
