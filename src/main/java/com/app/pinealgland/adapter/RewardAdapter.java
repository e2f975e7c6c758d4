/*
 * Lists reward options. Each row shows its entity's text in gray, with an icon chosen by the row's
 * position, not by the entity.
 */
package com.app.pinealgland.adapter;

import android.content.Context;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.view.RewardViewHolder;
import com.app.pinealgland.entity.RewardEntity;

public class RewardAdapter extends ViewHolderAdapter<RewardEntity, RewardViewHolder> {

    /**
     * Icons are matched by index, so the list must hold at most nine items in this order; a tenth
     * row throws ArrayIndexOutOfBoundsException.
     */
    private int[] iconIds = {R.drawable.icon_6, R.drawable.icon_16, R.drawable.icon_36, R.drawable.icon_66, R.drawable.icon_366, R.drawable.icon_666, R.drawable.icon_999,R.drawable.icon_gift_text,R.drawable.icon_gift_call};

    public RewardAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_reward;
    }

    @Override
    protected RewardViewHolder createViewHolder(View view, int type) {
        return new RewardViewHolder(view);
    }

    @Override
    protected void bindViewHolder(RewardViewHolder holder, RewardEntity entity, int i) {
        holder.tvPrice.setText(entity.getText());
        // initLifecycleHelper returns the adapter's context, used here to look up the color.
        holder.tvPrice.setTextColor(initLifecycleHelper().getResources().getColor(R.color.gray_normal));
        holder.imgReward.setImageResource(iconIds[i]);
    }
}
