/*
 * Check-change handler for one date row. It makes a checked date the single selection and keeps
 * the current choice from being unchecked.
 */
package com.app.pinealgland.activity.adapter;

import android.widget.CompoundButton;

import com.app.pinealgland.activity.model.AdSaleItem;

class PopDateCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PopDateAdapter adapter;
    final AdSaleItem item;
    final int position;
    PopDateCheckListener(PopDateAdapter adapter, AdSaleItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // The item's price is what the presenter receives as the promote value. selectPosition
            // then unflags every other row and rebinds the list.
            adapter.getPresenter().setPromoteDate(item.getPrice());
            adapter.selectedPosition = position;
            adapter.selectPosition(position);
        } else if (adapter.selectedPosition == position) {
            // Unchecking the selected row checks it again, so a click can move the selection but
            // never leave it empty.
            button.setChecked(true);
        }
    }
}
