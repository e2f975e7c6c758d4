/*
 * Keeps the process in the foreground with a persistent notification and periodically logs back
 * into IM. onCreate looks up startForeground and stopForeground by reflection and posts
 * notification id 1 through startForegroundCompat. onDestroy removes that notification through
 * stopForegroundCompat. Each onStartCommand replaces the running KeepAliveTask with a new one on
 * the shared static timer, so repeated starts do not stack tasks. onDestroy cancels the current
 * task.
 */
package com.app.pinealgland.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.MainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class ForegroundService extends Service {

    private static final String foregroundTag = "foregroud";

    private static final Class[] startForegroundParamTypes = new Class[]{int.class, Notification.class};
    private static final Class[] stopForegroundParamTypes = new Class[]{boolean.class};

    private static int counter = 0;

    /**
     * Static, so one timer thread serves every instance. Cancelling a task stops only that task;
     * this class never cancels the timer itself.
     */
    private static Timer timer = new Timer();
    private NotificationManager notificationManager;
    /**
     * If either lookup fails, the catch sets both methods to null, and each compat helper then
     * takes its fallback branch.
     */
    private Method startForegroundMethod;
    private Method stopForegroundMethod;
    /**
     * These argument arrays are reused by every reflective invoke. Index 0 holds the boxed id or
     * boolean, and index 1 holds the notification.
     */
    private Object[] startForegroundArgs = new Object[2];
    private Object[] stopForegroundArgs = new Object[1];
    private KeepAliveTask keepAliveTask;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        try {
            // getMethod finds public methods, including those inherited from Service, that take
            // exactly these parameter types: (int, Notification) and (boolean).
            startForegroundMethod = ForegroundService.class.getMethod("startForeground", startForegroundParamTypes);
            stopForegroundMethod = ForegroundService.class.getMethod("stopForeground", stopForegroundParamTypes);
        } catch (NoSuchMethodException e) {
            stopForegroundMethod = null;
            startForegroundMethod = null;
        }
        // onDestroy passes the same id 1 to stopForegroundCompat. Tapping the notification opens
        // MainActivity.
        startForegroundCompat(1, new Notification.Builder(this)
                        .setTicker("青禾通知")
                        .setSmallIcon(R.drawable.push_icon)
                        .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0))
                        .setContentTitle("青禾通知")
                        .setContentText("为了保证你顺利接收客户下单通知，请勿清除此进程！")
                        .build()
        );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForegroundCompat(1);
        if (keepAliveTask != null) {
            keepAliveTask.cancel();
            keepAliveTask = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start cancels the previous task before scheduling a new one, so only the
        // newest task keeps running.
        if (keepAliveTask != null) {
            keepAliveTask.cancel();
        }
        keepAliveTask = new KeepAliveTask();
        // A delay of 0 runs the first check at once, then every 50 000 ms. Because the rate is
        // fixed, runs missed during a stall are caught up afterwards.
        timer.scheduleAtFixedRate(keepAliveTask, 0, 50 * 1000);
        return super.onStartCommand(intent, flags, startId);
    }

    private void startForegroundCompat(int id, Notification notification) {
        if (startForegroundMethod != null) {
            startForegroundArgs[0] = id;
            startForegroundArgs[1] = notification;
            try {
                // Reflection failures are only printed, and the service carries on without
                // foreground status.
                startForegroundMethod.invoke(this, startForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            startForegroundCompat(1, notification);
            notificationManager.notify(id, notification);
        }
    }

    private void stopForegroundCompat(int id) {
        if (stopForegroundMethod != null) {
            // TRUE makes stopForeground also remove the notification.
            stopForegroundArgs[0] = Boolean.TRUE;
            try {
                stopForegroundMethod.invoke(this, stopForegroundArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Without the method, the notification posted under this id is cancelled directly.
            notificationManager.cancel(id);
        }
    }

    class KeepAliveTask extends TimerTask {
        private KeepAliveTask() {}

        @Override
        public void run() {
            // Runs on the timer thread, not the main thread. It logs in only when imHemper reports
            // no session, so a live session is left alone. ImLoginCallback receives this task.
            if (!AppApplication.imHemper.isLoggedIn())
                AppApplication.imHemper.login(new ImLoginCallback(this));
        }
    }

}
