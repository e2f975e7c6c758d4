// Stand-in for the easemob IM SDK 2.x (not served by any registry): start-up of the SDK; only records what the app set.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();

    private Context appContext;
    private boolean debugMode;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    /** Called once in the app's process start: the stand-in keeps all in memory, so a new process starts empty. */
    public void init(Context context) {
        EMChatManager.getInstance().reset();
        appContext = context == null ? null : context.getApplicationContext();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isLoggedIn() {
        // The SDK stays logged in across app restarts; here a new process is logged out.
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    /** The context given to init, or null before it. */
    public Context getAppContext() {
        return appContext;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
