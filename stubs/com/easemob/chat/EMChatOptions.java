// Stand-in for the easemob IM SDK 2.x (not served by any registry): chat options; only records what the app set.
package com.easemob.chat;

public class EMChatOptions {
    private OnNotificationClickListener notificationClickListener;

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        notificationClickListener = listener;
    }

    public OnNotificationClickListener getOnNotificationClickListener() {
        return notificationClickListener;
    }
}
