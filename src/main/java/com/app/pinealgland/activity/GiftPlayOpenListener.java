/*
 * Click handler that opens GiftPlayTourActivity for the evaluated user, with sub id 0 and the
 * user's type as isCounselor, using request code 3.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class GiftPlayOpenListener implements View.OnClickListener {
    final EvaluatePhoneActivity activity;

    GiftPlayOpenListener(EvaluatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GiftPlayTourActivity.class);
        intent.putExtra("toUid", activity.user.getUid());
        intent.putExtra("subId", "0");
        // The order's service type picks the gift type extra: 1 gives 6, 2 gives 7, 3 gives 5, and
        // any other value sends no type. A null service type would throw here.
        if (activity.order.getServiceType().equals("1")) {
            intent.putExtra("type", "6");
        } else if (activity.order.getServiceType().equals("2")) {
            intent.putExtra("type", "7");
        } else if (activity.order.getServiceType().equals("3")) {
            intent.putExtra("type", "5");
        }
        intent.putExtra("isCounselor", activity.user.getType());
        activity.startActivityForResult(intent, 3);
    }
}
