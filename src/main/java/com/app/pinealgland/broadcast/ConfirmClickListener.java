/*
 * Handles the confirm button of the search dialog. It posts the requester's uid, the current
 * account's uid as serve_uid and the push's uniCode to the respond-search endpoint. It then does
 * the same player and cache cleanup as the cancel button. The server's reply is shown by
 * RespondSearchHandler, which reads the context held here.
 */
package com.app.pinealgland.broadcast;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class ConfirmClickListener implements View.OnClickListener {

    final UMengReceiver receiver;
    final Intent intent;
    final Context context;

    ConfirmClickListener(UMengReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", intent.getStringExtra("uid"));
        map.put("serve_uid", Account.getInstance().getUid());
        map.put("uniCode", intent.getStringExtra("uniCode"));

        // The post is asynchronous, so the release, file deletion and dismissal below run before
        // any reply arrives. The toast therefore appears after the dialog has closed.
        HttpClient.postAsync("http://www.service.example/app/search/respondSearch", HttpClient.getRequestParams(map), new RespondSearchHandler(this));
        if (receiver.mediaPlayer != null) {
            if (receiver.mediaPlayer.isPlaying()) {
                receiver.mediaPlayer.stop();
            }
            receiver.mediaPlayer.release();
            receiver.mediaPlayer = null;
        }

        File file = new File(context.getCacheDir().toString(), "search_person.amr");
        if (file.exists()) {
            file.delete();
        }
        receiver.dialog.dismiss();
    }
}
