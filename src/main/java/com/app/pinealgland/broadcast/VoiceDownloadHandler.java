/*
 * Saves the downloaded voice bytes to the app cache as search_person.amr. Whether the write
 * succeeded is stored in the receiver's voiceReady, which gates playback in VoiceClickListener.
 * Both outcomes show a short success or failure toast.
 */
package com.app.pinealgland.broadcast;

import android.content.Context;
import android.widget.Toast;

import com.app.pinealgland.utils.FileUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class VoiceDownloadHandler extends AsyncHttpResponseHandler {

    final UMengReceiver receiver;
    final Context context;

    VoiceDownloadHandler(UMengReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
        receiver.voiceReady = FileUtils.writeBytesToFile(binaryData, context.getCacheDir().toString(), "search_person.amr");
        Toast.makeText(context, receiver.voiceReady ? "获取录音成功！" : "获取录音失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
        // On failure voiceReady is left as it was.
        Toast.makeText(context, "获取录音失败！", Toast.LENGTH_SHORT).show();
    }
}
