/*
 * Click listener that opens WebActivity from ComboActivity on a fixed terms page, with a title
 * extra for the screen heading.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.WebActivity;

class ComboTermsListener implements View.OnClickListener {
    final ComboActivity activity;

    ComboTermsListener(ComboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // WebActivity receives the page address under the "url" key and the heading under "title",
        // so both key names must match what it reads.
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", "http://www.app.example/html/orderIndex/combo.html");
        intent.putExtra("title", "服务条款");
        activity.startActivity(intent);
    }
}
