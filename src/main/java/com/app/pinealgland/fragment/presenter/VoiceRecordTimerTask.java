/*
 * Counts recording ticks in the presenter's recordTick. At 60 it ends the recording: it resets the
 * button on the UI thread, marks the recording canceled, releases a held wake lock, sends the
 * voice file and cancels the volume task.
 */
package com.app.pinealgland.fragment.presenter;

import android.widget.Button;

import com.app.pinealgland.utils.ToastUtils;

import java.util.TimerTask;

class VoiceRecordTimerTask extends TimerTask {
    final NewMessagePresenter presenter;
    final Button button;

    VoiceRecordTimerTask(NewMessagePresenter presenter, Button v) {
        this.presenter = presenter;
        button = v;
    }

    @Override
    public void run() {
        // The check is for exactly 60 and runs before the increment, so later runs with 61 and up
        // skip the stop.
        if (presenter.recordTick == 60) {
            presenter.chatActivity.runOnUiThread(new ButtonResetRunnable(this));
            presenter.recordCanceled = true;
            if (presenter.wakeLock.isHeld())
                presenter.wakeLock.release();
            // A failure while stopping or sending shows a toast, and the volume task is still
            // cancelled afterwards.
            try {
                int length = presenter.voiceRecorder.stopRecoding();
                presenter.sendVoice(presenter.voiceRecorder.getVoiceFilePath(), length);
            } catch (Exception e) {
                ToastUtils.showToast("发送失败，请检测服务器是否连接");
            }
            presenter.volumeTask.cancel();

        }
        presenter.recordTick++;
    }
}
