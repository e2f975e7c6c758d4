/*
 * Opens a fixed web page in WebActivity when its view is clicked, passing the address and a screen
 * title as intent extras.
 */
package com.app.pinealgland.ui.mine.view;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.WebActivity;

final class DebitRecordsTermsClickListener implements View.OnClickListener {

    private final ActivityDebitRecords activity;

    DebitRecordsTermsClickListener(final ActivityDebitRecords activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(activity, WebActivity.class);
        // The keys "url" and "title" are plain strings and must match the ones WebActivity reads.
        intent.putExtra("url", "http://www.service-site.example/html/orderIndex/detail.html");
        intent.putExtra("title", "服务条款");
        activity.startActivity(intent);
    }

}
