/*
 * Opens the income detail web page in WebActivity, choosing one of three pages from the account's
 * level value.
 */
package com.app.pinealgland.mine.activity;

import android.content.Intent;
import android.view.View;

import com.app.pinealgland.activity.WebActivity;
import com.app.pinealgland.entity.Account;

class IncomeDetailClickListener implements View.OnClickListener {
    final MyPropertyActivity activity;

    IncomeDetailClickListener(MyPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent(activity, WebActivity.class);
        // Levels "0", "1" and "2" each map to their own page; any other value, including null,
        // adds no "url" extra, though the title is still set and the screen still starts.
        if ("0".equals(Account.getInstance().getIsV())) {
            intent.putExtra("url", "http://www.app-host.example/html/listenerIndex/detail_normal.html");

        } else if ("1".equals(Account.getInstance().getIsV())) {
            intent.putExtra("url", "http://www.app-host.example/html/listenerIndex/detail_v1.html");

        } else if ("2".equals(Account.getInstance().getIsV())) {
            intent.putExtra("url", "http://www.app-host.example/html/listenerIndex/detail_v2.html");
        }
        intent.putExtra("title", "收益详情");
        activity.startActivity(intent);
    }
}
