// Stand-in for the qukan live SDK's client (not served by any registry): keeps the app key and the message handlers that LiveContext reports to.
package com.qukan.clientsdk;

import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ClientSdk {
    private static String appKey;
    private static final CopyOnWriteArrayList<Handler> listeners = new CopyOnWriteArrayList<>();

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void addMsgListener(Handler handler) {
        if (handler != null && !listeners.contains(handler)) {
            listeners.add(handler);
        }
    }

    public static void removeMsgListener(Handler handler) {
        listeners.remove(handler);
    }

    static boolean hasAppKey() {
        return !TextUtils.isEmpty(appKey);
    }

    static void send(int what) {
        for (Handler h : listeners) {
            h.obtainMessage(what).sendToTarget();
        }
    }
}
