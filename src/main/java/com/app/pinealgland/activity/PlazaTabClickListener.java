/*
 * On a category tab click, stores the tab index in the activity's topicFilter and then calls
 * initLifecycleHelper, so the new filter is already set when that call runs.
 */
package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.widget.MyHorizontalScrpllView;

class PlazaTabClickListener implements MyHorizontalScrpllView.OnItemClickListener {
    final NeedPlazaActivity activity;

    PlazaTabClickListener(NeedPlazaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.topicFilter = position;
        activity.initLifecycleHelper();
    }
}
