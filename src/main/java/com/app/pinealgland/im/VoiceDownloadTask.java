/*
 * Calls asyncFetchMessage for the listener's message on a background thread. Then, back on the UI
 * thread in onPostExecute, it refreshes the listener's adapter so the rows are rebound.
 */
package com.app.pinealgland.im;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

/**
 * 下载失败的语音消息重新取一次，完成后刷新列表(下载好后再点就能播放)。
 */
class VoiceDownloadTask extends AsyncTask<Void, Void, Void> {
    final VoicePlayClickListener listener;

    VoiceDownloadTask(VoicePlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        EMChatManager.getInstance().asyncFetchMessage(listener.message);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.adapter.notifyDataSetChanged();
    }
}
