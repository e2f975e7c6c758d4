/*
 * Click listener that opens PayBackActivity from ComboActivity, passing type "6" and a fixed title
 * as extras.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

class ComboRefundListener implements View.OnClickListener {
    final ComboActivity activity;

    ComboRefundListener(ComboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayBackActivity.class);
        // Both extras are put as strings, so the receiving screen gets type as the string "6", not
        // the int 6.
        intent.putExtra("type", "6");
        intent.putExtra("title", "申请退保证金");
        activity.startActivity(intent);

    }
}
