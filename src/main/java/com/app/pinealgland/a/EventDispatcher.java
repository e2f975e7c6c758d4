/*
 * Main-thread hub for call engine events: RtcEngineManager posts a Message holding an event code,
 * and handleMessage runs on the main looper and passes it to every registered MessageListener in
 * the order they were added.
 */
package com.app.pinealgland.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把Agora引擎的事件(RtcEngineManager 发来的事件码)在主线程上转给所有注册的 MessageListener。
 */
public class EventDispatcher extends Handler {

    private static EventDispatcher instance;

    /**
     * Copy-on-write, so a listener can add or remove listeners from inside onMessage without
     * breaking the loop in handleMessage.
     */
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    private EventDispatcher() {
        super(Looper.getMainLooper());
    }

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void addListener(MessageListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        for (MessageListener listener : listeners) {
            listener.onMessage(msg);
        }
    }
}
