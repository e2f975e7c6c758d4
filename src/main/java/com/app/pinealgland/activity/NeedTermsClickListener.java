/*
 * Opens HuodongWebActivity with the need-terms title and the URL in ReleaseNeedActivity.url; the
 * field named activity is the NeedAdapter, whose own activity field starts the screen.
 */
package com.app.pinealgland.activity;

import android.content.Intent;
import android.view.View;

class NeedTermsClickListener implements View.OnClickListener {
    final NeedPlazaActivity.NeedAdapter activity;

    NeedTermsClickListener(NeedPlazaActivity.NeedAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, HuodongWebActivity.class);
        intent.putExtra("title", "求助条款");
        intent.putExtra("url", ReleaseNeedActivity.url);
        activity.activity.startActivity(intent);
    }
}
