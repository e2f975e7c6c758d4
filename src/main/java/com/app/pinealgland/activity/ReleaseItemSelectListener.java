/*
 * Records the tapped price position on the release screen and redraws the price list with the new
 * selectedPriceIndex. The position is stored without a range check.
 */
package com.app.pinealgland.activity;

import android.view.View;
import android.widget.AdapterView;

class ReleaseItemSelectListener implements AdapterView.OnItemClickListener {
    ReleaseItemSelectListener(ReleaseNeedActivity activity) {
        this.activity = activity;
    }

    final ReleaseNeedActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedPriceIndex = position;
        this.activity.priceAdapter.notifyDataSetChanged();
    }
}
