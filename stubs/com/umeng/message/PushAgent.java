// Stand-in for the umeng push SDK (not served by any registry): no network; enable registers at once with a device token made here, aliases are kept in memory, and a run or a test hands in a custom message as the push server would (receiveCustomMessage).
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private final Map<String, String> aliases = new HashMap<>();
    private boolean debugMode, enabled;
    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void onAppStart() {
    }

    public void enable() {
        enabled = true;
    }

    /** The callback hears the token on the main thread. */
    public void enable(final IUmengRegisterCallback callback) {
        enabled = true;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegistered(deviceToken));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** Plays the push server: hands the custom message to the app's handler, if one is set, on the caller's thread. */
    public void receiveCustomMessage(Context app, String custom) {
        if (messageHandler != null) {
            messageHandler.dealWithCustomMessage(app, new UMessage(custom));
        }
    }

    /** Binds alias to this device under the given alias type (one alias per type). */
    public synchronized boolean addAlias(String alias, String type) throws Exception {
        if (alias == null || type == null) {
            throw new IllegalArgumentException("alias and type are required");
        }
        aliases.put(type, alias);
        return true;
    }
}
