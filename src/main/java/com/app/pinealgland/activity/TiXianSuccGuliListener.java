/*
 * Click listener on TiXianSuccActivity that opens this app's listing in an app store, found
 * through its package name.
 */
package com.app.pinealgland.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Encourage us": opens the app's page in the installed app market.
 */
class TiXianSuccGuliListener implements View.OnClickListener {
    final TiXianSuccActivity activity;

    TiXianSuccGuliListener(TiXianSuccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any installed store app can handle the market: URI. If none is installed,
            // startActivity throws ActivityNotFoundException, which the catch turns into a toast
            // instead of a crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.showToast("没有找到应用市场", false);
        }
    }
}
