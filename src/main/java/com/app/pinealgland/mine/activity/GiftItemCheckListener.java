/*
 * Keeps a gift's checked flag and the screen's selection in step, whether the change comes from a
 * row's box or, through the static setChecked, from a row tap.
 */
package com.app.pinealgland.mine.activity;

import android.view.View;
import android.widget.CheckBox;

import com.app.pinealgland.entity.GiftItem;

/**
 * A gift's check box chooses that gift for the exchange. The row was inflated with the activity,
 * so the box's context is the gift screen.
 */
class GiftItemCheckListener implements View.OnClickListener {
    final GainMyGiftActivity.GiftAdapter adapter;
    final GiftItem item;

    GiftItemCheckListener(GainMyGiftActivity.GiftAdapter adapter, GiftItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The box has already toggled when onClick runs, so isChecked is the new state.
        setChecked((GainMyGiftActivity) view.getContext(), item, ((CheckBox) view).isChecked());
    }

    /**
     * Unchecking a gift while select-all is on turns select-all off but keeps the other gifts.
     */
    static void setChecked(GainMyGiftActivity activity, GiftItem item, boolean checked) {
        item.setChecked(checked);
        // Example: with select-all on, unchecking gift A sets A to false and clears select-all,
        // while the other gifts stay checked.
        if (!checked && activity.selectAllBox.isChecked()) {
            // SelectAllCheckedListener then updates the selection.
            activity.selectAllBox.setChecked(false);
        } else {
            // Every other case, including checking a gift while select-all is on, updates the
            // selection directly.
            SelectAllCheckedListener.updateSelection(activity);
        }
    }
}
