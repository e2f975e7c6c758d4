/*
 * Click listener on the balance screen that starts ExpandListActivity with a plain Intent and no
 * extras, using the activity itself as the context.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.ExpandListActivity;

/**
 * Opens the account's bill list.
 */
class MyBalanceExpandListener implements View.OnClickListener {
    final MyBalanceActivity activity;

    MyBalanceExpandListener(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ExpandListActivity.class));
    }
}
