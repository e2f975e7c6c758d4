/*
 * When a category tab becomes selected, records its index in topicFilter and restyles that tab in
 * categoryScroll with the selected background and a pair of text colours before selecting it.
 * Unlike PlazaTabClickListener, it does not call initLifecycleHelper.
 */
package com.app.pinealgland.activity;

import android.graphics.Color;

import com.app.pinealgland.R;
import com.app.pinealgland.widget.MyHorizontalScrpllView;

class PlazaTabSelectListener implements MyHorizontalScrpllView.OnItemSelectedListener {
    final NeedPlazaActivity activity;

    PlazaTabSelectListener(NeedPlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int positionNow) {
        activity.topicFilter = positionNow;
        activity.categoryScroll.setRb_bgResources(positionNow, R.drawable.bg_item_selector_yes);
        activity.categoryScroll.setRb_textColor(positionNow, Color.parseColor("#FFFFFF"), Color.parseColor("#2abbb4"));
        activity.categoryScroll.selectItem(positionNow);
    }
}
