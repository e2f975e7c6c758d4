/*
 * Holds the two views of a reward row, found once when the holder is made, so binding does not
 * search the row again.
 */
package com.app.pinealgland.activity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.adapter.BaseViewHolder2;

/**
 * One reward row of R.layout.item_reward: the price text and the reward icon.
 */
public class RewardViewHolder extends BaseViewHolder2 {

    public TextView tvPrice;
    public ImageView imgReward;

    public RewardViewHolder(View view) {
        super(view);
        // The casts need these ids to be a TextView and an ImageView.
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        imgReward = (ImageView) view.findViewById(R.id.img_reward);
    }
}
