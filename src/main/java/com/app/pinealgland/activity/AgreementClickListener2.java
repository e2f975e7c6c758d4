/*
 * On click, hides the bottom bar and opens ZhiboAgreementActivity from the watch activity.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class AgreementClickListener2 implements View.OnClickListener {
    final ZhiboWatchActivity activity;

    AgreementClickListener2(ZhiboWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The bar is hidden before the new screen starts, so it is already gone on return.
        activity.bottomBarLayout.setVisibility(View.GONE);
        Intent intent = new Intent(activity, ZhiboAgreementActivity.class);
        activity.startActivity(intent);
    }
}
