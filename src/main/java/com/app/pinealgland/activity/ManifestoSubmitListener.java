/*
 * Submit handler for the manifesto screen, with two modes chosen by the intent that launched it.
 */
package com.app.pinealgland.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

class ManifestoSubmitListener implements View.OnClickListener {
    final SpokesmanManifestoActivity activity;

    ManifestoSubmitListener(SpokesmanManifestoActivity activity) {
        this.activity = activity;
    }

    /**
     * 提交
     */
    @Override
    public void onClick(View v) {
        // When the isNext extra equals "1", the text goes back to the caller as the "manifesto"
        // result extra and nothing is sent. Any other value, including a missing extra, posts the
        // text to the server.
        if ("1".equals(activity.getIntent().getStringExtra("isNext"))) {
            Intent intent = new Intent();
            intent.putExtra("manifesto", activity.manifestoEdit.getText().toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("uid", Account.getInstance().getUid());
            // Name and sex are sent as empty strings; only the uid and the slogan carry data.
            map.put("username", "");
            map.put("sex", "");
            map.put("slogen", activity.manifestoEdit.getText().toString());

            // The reply goes to ApplyAgentCallback, which reaches the activity through this
            // listener.
            HttpClient.postAsync("https://www.agent-service.example/app/agent/applyAgent", HttpClient.getRequestParams(map),
                    new ApplyAgentCallback(this));
        }
    }
}
