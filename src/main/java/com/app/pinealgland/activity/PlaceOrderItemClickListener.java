/*
 * Records the tapped position as the selected combo and calls notifyDataSetChanged so the combo
 * list redraws and the adapter can show the new selection.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

class PlaceOrderItemClickListener implements AdapterView.OnItemClickListener {
    private final PlaceOrderActivity activity;

    PlaceOrderItemClickListener(PlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedComboIndex = position;
        activity.comboAdapter.notifyDataSetChanged();
    }
}
