/*
 * Keeps the one icon view of a reward grid cell, looked up once when the holder is created; if the
 * id is missing from the cell, the field is null.
 */
package com.app.pinealgland.activity.view;

import android.view.View;
import android.widget.ImageView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;

/**
 * One reward icon of the live room's reward grid (R.layout.item_zhibo_reward).
 */
public class ZhiboRewardViewHolder extends BaseViewHolder2 {

    public ImageView imgReward;

    public ZhiboRewardViewHolder(View view) {
        super(view);
        imgReward = (ImageView) view.findViewById(R.id.img_reward);
    }
}
