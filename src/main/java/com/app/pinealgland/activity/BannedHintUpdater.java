/*
 * Runnable that puts messageInput into its banned state by showing the banned hint and disabling
 * typing. UnbannedHintUpdater reverses both changes.
 */
package com.app.pinealgland.activity;

class BannedHintUpdater implements Runnable {
    final LiveWatchReceiver holder;

    BannedHintUpdater(LiveWatchReceiver receiver) {
        this.holder = receiver;
    }

    @Override
    public void run() {
        holder.activity.messageInput.setHint("抱歉！您已被主播禁止发言!");
        holder.activity.messageInput.setEnabled(false);
    }
}
