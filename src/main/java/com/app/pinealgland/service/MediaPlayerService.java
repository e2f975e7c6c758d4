/*
 * Runs audio playback in the background, driven entirely by broadcast actions that an inner
 * receiver turns into calls on one lazily created MediaPlayer. A CLICK_PLAYER broadcast stores the
 * chosen entity, prepares its URL asynchronously and shows an ongoing notification; the prepared
 * listener then starts playback, while pause, seek, stop and close actions act on the same player.
 * Playback state is kept in public static fields so it can be read without binding, since onBind
 * returns null. The notification's close button sends CLOSE_MEDIA back to the same receiver, which
 * tears everything down.
 */
package com.app.pinealgland.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.PlayRecordListActivity;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.AudioEntity;

import java.io.IOException;

public class MediaPlayerService extends Service {

    public static final String PAUSE_MEDIA = "pause_media";
    public static final String SEND_PLATER = "send_player";
    public static final String SEND_PLAYER_FINISH = "media_finish";

    public static final String CLOSE_MEDIA = "close";
    public static final String STOP_MEDIA = "stop";
    /** Held only by this app (signature level), so other apps cannot drive the player. */
    private static final String MEDIA_CONTROL_PERMISSION = "com.app.zhihui.permission.MEDIA_CONTROL";
    /**
     * Static, like entity and progress, so the state is shared with any code in the process; the
     * receiver and the listeners below update it on play, pause, stop and completion.
     */
    public static boolean isPlaying;
    public static Activity mActivity;
    public static final String SEEKBAR_PAOGRESS = "seekbar_progress";
    public static AudioEntity entity;
    public static int progress;
    public static final String CLICK_PLAYER = "click_player";
    public static final String SEND_PROGRESS = "send=progress";
    MediaPlayer mediaPlayer;
    /**
     * Resume offset in milliseconds: set when a pause is received, applied by the next onPrepared,
     * then reset to 0.
     */
    private int seekPosition;
    private ActionReceiver receiver;
    private NotificationManager notificationManager;
    private Notification notification;
    Intent broadcastIntent = new Intent("com.app.zhihui.service.RECEIVER");

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("info", "service-->onCreate");
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(CLOSE_MEDIA);
        filter.addAction(STOP_MEDIA);
        filter.addAction(CLICK_PLAYER);
        filter.addAction(PAUSE_MEDIA);
        filter.addAction(SEEKBAR_PAOGRESS);
        // Registering with a permission means only broadcasters holding it reach the receiver, and
        // the notification's close PendingIntent is sent by this app.
        registerReceiver(receiver, filter, MEDIA_CONTROL_PERMISSION, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reset is needed because a reused player may still hold the previous source; prepareAsync
     * returns at once and PreparedListener starts playback later. A null url does nothing and
     * attaches no listeners, while a failed setDataSource is only logged and the listeners are
     * still attached.
     */
    private void playMedia(String url, OnCompletionListener completionListener, OnPreparedListener preparedListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (url != null) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();

            } catch (IllegalArgumentException | SecurityException
                    | IOException | IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
        }
    }

    /**
     * Order matters: stop and release before dropping the reference, then finish the activity,
     * cancel notification 1 and clear the saved media_id. killProcess comes last because nothing
     * after it runs.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        if(entity!=null) {
            isPlaying = false;
            progress = 0;
            entity = null;
        }

        if (mActivity != null)
            mActivity.finish();
        if (notificationManager != null)
            notificationManager.cancel(1);
        SharePref.getInstance().saveString("media_id", null);
        stopSelf();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Requires entity to be non-null, since its topic, username and id are read. The notification
     * object is built once and reused, and only its content view and intent are replaced on each
     * call.
     */
    private void updateNotification() {

        if (notification == null) {
            notification = new Notification(R.drawable.artwork, "青禾电台", System.currentTimeMillis());
            notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notification.flags = Notification.FLAG_ONGOING_EVENT;
        }
        // Registers the receiver again here if it is missing, with the same actions and permission
        // as onCreate.
        if (receiver == null) {
            receiver = new ActionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(CLOSE_MEDIA);
            filter.addAction(STOP_MEDIA);
            filter.addAction(CLICK_PLAYER);
            filter.addAction(PAUSE_MEDIA);
            filter.addAction(SEEKBAR_PAOGRESS);
            registerReceiver(receiver, filter, MEDIA_CONTROL_PERMISSION, null);
        }

        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.content_notification);
        contentView.setViewVisibility(R.id.in_media_play,
                View.VISIBLE);

        contentView.setTextViewText(R.id.media_name, entity.getTopic());
        contentView.setTextViewText(R.id.user_name, entity.getUsername());

        Intent closeIntent = new Intent(CLOSE_MEDIA);
        PendingIntent closeP = PendingIntent.getBroadcast(this, 0, closeIntent, 0);
        contentView.setOnClickPendingIntent(R.id.btn_media_close, closeP);

        notification.contentView = contentView;

        Intent notificationIntent = new Intent(this, PlayRecordListActivity.class);
        notificationIntent.putExtra("id", entity.getId());
        notificationIntent.putExtra("isCategory", "1");
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent, so tapping opens
        // the list for the latest entity id rather than an earlier one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        // Id 1 matches the cancel(1) in stopPlayback.
        notificationManager.notify(1, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class PreparedListener implements OnPreparedListener {
        final MediaPlayerService service = MediaPlayerService.this;
        private PreparedListener() {}

        @Override
        public void onPrepared(MediaPlayer mp) {
            // After a pause at 42000 ms, a later CLICK_PLAYER prepares again and resumes at 42000.
            // After STOP_MEDIA it starts at 0, because that action clears seekPosition.
            mediaPlayer.seekTo(seekPosition);
            mediaPlayer.start();
            seekPosition = 0;
            isPlaying = true;
            MediaPlayerService.this.sendBroadcast(new Intent(SEND_PLATER));
            // Playback has already started, so the new thread is handed this listener while the
            // player is running.
            new Thread(new ProgressPollRunnable(this)).start();
        }

    }

    private class CompletionListener implements OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Clears the same state as STOP_MEDIA, but keeps the player so another CLICK_PLAYER
            // can reuse it.
            isPlaying = false;
            progress = 0;
            MediaPlayerService.this.sendBroadcast(new Intent(
                    SEND_PLAYER_FINISH));
        }
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(CLOSE_MEDIA)) {
                stopPlayback();
            } else if (action.equals(STOP_MEDIA)) {
                if (mediaPlayer != null)
                    mediaPlayer.stop();
                seekPosition = 0;
                isPlaying = false;
                progress = 0;
            } else if (action.equals(CLICK_PLAYER)) {
                Log.e("info", isPlaying + "");
                // The extra must hold an AudioEntity, because its id is saved and its URL is
                // played right away.
                entity = (AudioEntity) intent.getParcelableExtra("entity");
                SharePref.getInstance().saveString("media_id", entity.getId());
                playMedia(entity.getUrl(), new CompletionListener(),
                        new PreparedListener());
                updateNotification();
            } else if (action.equals(PAUSE_MEDIA)) {
                if (mediaPlayer == null)
                    return;
                mediaPlayer.pause();
                // Read after pause so the saved offset is the position where playback actually
                // halted.
                seekPosition = mediaPlayer.getCurrentPosition();
                isPlaying = false;
            } else if (action.equals(SEEKBAR_PAOGRESS)) {
                // The target position comes from an int extra under the same key as the action,
                // and defaults to 0, the start of the track.
                if (mediaPlayer != null)
                    mediaPlayer.seekTo(intent.getIntExtra(
                            SEEKBAR_PAOGRESS, 0));
            }
        }
    }
}
