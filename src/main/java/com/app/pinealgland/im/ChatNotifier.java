package com.app.pinealgland.im;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.app.PendingIntent;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.easemob.chat.EMMessage;

/**
 * Tells the user of new messages while the app is not showing: a notification and a short ring.
 */
public class ChatNotifier {
    private static final int NOTIFY_ID = 341;
    private static final int GROUP_NOTIFY_ID = 365;
    private final Context context;
    Ringtone ringtone;

    ChatNotifier(Context context) {
        this.context = context;
    }

    public void notifyNewMessage(EMMessage message) {
        if (AppApplication.isActivityVisible()) {
            return;
        }
        boolean group = message.getChatType() != EMMessage.ChatType.Chat;
        Intent intent = new NotificationClickHandler(IMHelper.getInstance()).onNotificationClick(message);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(ChatManager.getInstance().getMessageSummary(message))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, group ? GROUP_NOTIFY_ID : NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager().notify(group ? GROUP_NOTIFY_ID : NOTIFY_ID, builder.build());
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.play();
            new PlaybackStopper(this).start();
        }
    }

    public void onSingleChatShown() {
        manager().cancel(NOTIFY_ID);
    }

    public void onGroupChatShown() {
        manager().cancel(GROUP_NOTIFY_ID);
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
