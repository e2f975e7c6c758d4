/*
 * Event producers call sendMessageThrottled with an event code and a call. It drops a repeat of
 * the last accepted code for the same call id within the throttle window; otherwise it queues a
 * Message whose obj is the call, and handleMessage hands that Message to every listener's
 * onMessage on the main thread. Video ratio changes skip the throttle and are posted as a
 * Runnable. The last code, call id and time are shared state that only the synchronized send
 * method touches.
 */
package com.app.pinealgland.cppphone;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把容联SDK的通话事件在主线程上转给所有注册的 VoIPListener；同一通话的同一事件短时间内只转一次。
 */
public class VoIPEventDispatcher extends Handler {

    /** 同一通话的同一事件在这段时间内重复到达时丢弃 */
    private static final long THROTTLE_MS = 500;

    /**
     * Built lazily by getInstance, and then the same dispatcher is returned to every caller.
     */
    private static VoIPEventDispatcher instance;

    /**
     * Each loop walks a snapshot of this list, so a listener can add or remove itself from inside
     * onMessage without breaking the iteration.
     */
    private final List<VoIPListener> listeners = new CopyOnWriteArrayList<>();
    private int lastWhat;
    private String lastCallId;
    private long lastTime;

    private VoIPEventDispatcher() {
        // Binding to the main looper makes handleMessage and posted runnables run on the UI
        // thread, whichever thread sends.
        super(Looper.getMainLooper());
    }

    public static synchronized VoIPEventDispatcher getInstance() {
        if (instance == null) {
            instance = new VoIPEventDispatcher();
        }
        return instance;
    }

    public void addListener(VoIPListener listener) {
        // The contains check keeps a listener registered twice from getting each event twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(VoIPListener listener) {
        listeners.remove(listener);
    }

    public synchronized void sendMessageThrottled(int what, ECVoIPCallManager.VoIPCall call) {
        String callId = call == null ? null : call.callId;
        long now = SystemClock.elapsedRealtime();
        // A null call id never matches, so events without a call are never dropped. Example: code
        // 3 for call "a" at 1000 ms is sent, at 1400 ms it is dropped (400 < 500), and at 1600 ms
        // it is sent again. A dropped repeat does not move lastTime, so the window is measured
        // from the last accepted event.
        if (what == lastWhat && callId != null && callId.equals(lastCallId) && now - lastTime < THROTTLE_MS) {
            return;
        }
        lastWhat = what;
        lastCallId = callId;
        lastTime = now;
        sendMessage(obtainMessage(what, call));
    }

    public void dispatchVideoRatio(final VideoRatio videoRatio) {
        post(new Runnable() {
            @Override
            public void run() {
                for (VoIPListener listener : listeners) {
                    listener.onVideoRatioChanged(videoRatio);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        for (VoIPListener listener : listeners) {
            listener.onMessage(msg);
        }
    }
}
