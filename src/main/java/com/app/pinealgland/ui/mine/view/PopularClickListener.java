/*
 * Routes a click on the consultant settings screen to one of two screens, chosen once at
 * construction: the popular order list when isPopular is true, otherwise the buy screen.
 */
package com.app.pinealgland.ui.mine.view;

import android.view.View;

import com.app.pinealgland.logic.ActivityIntentHelper;

final class PopularClickListener implements View.OnClickListener {
    final SetConsultantActivity activity;
    final boolean isPopular;

    PopularClickListener(SetConsultantActivity activity, boolean isPopular) {
        this.activity = activity;
        this.isPopular = isPopular;
    }

    @Override
    public void onClick(View view) {
        if (isPopular) {
            ActivityIntentHelper.toPopularOrderListActivity(activity);
        } else {
            ActivityIntentHelper.toBuyPopularActivity(activity);
        }
    }
}
