/*
 * Runnable that undoes BannedHintUpdater by restoring the normal input hint and enabling typing in
 * messageInput again.
 */
package com.app.pinealgland.activity;

class UnbannedHintUpdater implements Runnable {
    final LiveWatchReceiver holder;

    UnbannedHintUpdater(LiveWatchReceiver receiver) {
        this.holder = receiver;
    }

    @Override
    public void run() {
        holder.activity.messageInput.setHint("说点什么吧！");
        holder.activity.messageInput.setEnabled(true);
    }
}
