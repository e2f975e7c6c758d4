/*
 * Handles a tap on a reward list item. It posts the position on the default EventBus, shows the
 * item's value in rewardMoneyText, and lets rewardPresenter handle the selection.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.StringFlagEntity;

import org.greenrobot.eventbus.EventBus;

class EventItemClickListener implements AdapterView.OnItemClickListener {
    final ZhiboWatchActivity activity;

    EventItemClickListener(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter's items must be StringFlagEntity, or this cast throws.
        StringFlagEntity item = (StringFlagEntity) adapterView.getAdapter().getItem(position);
        // The boxed Integer position is itself the event, so subscribers receive it by type
        // Integer.
        EventBus.getDefault().post(position);
        activity.rewardMoneyText.setText(item.getValue());
        activity.rewardPresenter.clickItem(adapterView, position);
    }
}
