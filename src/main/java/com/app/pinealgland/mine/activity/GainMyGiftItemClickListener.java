/*
 * Turns a tap on a gift row into the same choose or unchoose step that a check box click takes,
 * through GiftItemCheckListener.setChecked.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.entity.GiftItem;

/**
 * Tapping a gift that can still be exchanged (status "0") toggles its choice, like its check box.
 */
class GainMyGiftItemClickListener implements AdapterView.OnItemClickListener {
    final GainMyGiftActivity activity;

    GainMyGiftItemClickListener(GainMyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // instanceof also rejects null and rows that are not gifts; gifts with any status other
        // than "0" are ignored.
        if (item instanceof GiftItem && "0".equals(((GiftItem) item).getStatus())) {
            GiftItem gift = (GiftItem) item;
            // Passing the flipped state through setChecked keeps its select-all rule in force.
            GiftItemCheckListener.setChecked(activity, gift, !gift.isChecked());
        }
    }
}
