/*
 * Makes the tapped combo the selected one in PaidActivity's list. It copies the combo's pack type
 * into payPrice and its call time into payDesc, and the presenter records payDesc as the pack
 * time.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.pinealgland.model.Combo;

class ComboItemClickListener implements AdapterView.OnItemClickListener {
    final PaidActivity activity;

    ComboItemClickListener(PaidActivity paidActivity) {
        this.activity = paidActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Every item's flag is cleared before the new combo is chosen, so no earlier choice stays
        // marked. notifyDataSetChanged then redraws the list.
        for (int index = 0; index < this.activity.comboAdapter.getCount(); index++) {
            ((Combo) adapterView.getAdapter().getItem(index)).setIsSelected(false);
        }
        Combo combo = (Combo) adapterView.getAdapter().getItem(position);
        this.activity.presenter.selectCombo(combo);
        this.activity.payPrice = combo.getPackType();
        this.activity.payDesc = combo.getCallTime();
        this.activity.presenter.setPackTime(this.activity.payDesc);
        this.activity.comboAdapter.notifyDataSetChanged();
    }
}
