/*
 * Grid of reward icons with one selected entry. The row at selectedIndex, which starts at 1, gets
 * a highlighted background. Any Integer posted on the default EventBus changes the selection and
 * redraws the grid.
 */
package com.app.pinealgland.adapter;

import android.content.Context;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.view.ZhiboRewardViewHolder;
import com.app.pinealgland.entity.StringFlagEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZhiboRewardAdapter extends ViewHolderAdapter<StringFlagEntity, ZhiboRewardViewHolder> {

    /**
     * Icons are matched by position, so at most eight items fit; a ninth row throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] iconIds = {R.drawable.icon_6, R.drawable.icon_16, R.drawable.icon_36, R.drawable.icon_66, R.drawable.icon_136, R.drawable.icon_166, R.drawable.icon_666, R.drawable.icon_999};

    private int selectedIndex = 1;

    public ZhiboRewardAdapter(Context context) {
        super(context);
        // Registered with EventBus for the whole life of the adapter; ZhiboWatchActivity unregisters it at destroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_zhibo_reward;
    }

    @Override
    protected ZhiboRewardViewHolder createViewHolder(View view, int type) {
        return new ZhiboRewardViewHolder(view);
    }

    @Override
    protected void bindViewHolder(ZhiboRewardViewHolder holder, StringFlagEntity entity, int i) {
        // Both branches set a background, because a recycled row keeps whatever it had before.
        holder.imgReward.setImageResource(iconIds[i]);
        if(i == selectedIndex){
            holder.imgReward.setBackgroundResource(R.drawable.bg_zhibo_reward);
        }else {
            holder.imgReward.setBackgroundResource(R.drawable.bg_white_corners);
        }
    }

    /**
     * EventBus delivers every posted Integer here; posting 3, for example, highlights the fourth
     * icon, and a value outside the rows highlights none.
     */
    @Subscribe
    public void onRewardSelected(Integer index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }
}
