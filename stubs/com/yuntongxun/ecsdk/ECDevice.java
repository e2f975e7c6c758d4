// Stand-in for the yuntongxun (ECSDK) VoIP SDK (not served by any registry): no network or media; initial, login, logout and user-state queries answer on the main thread through the app's listeners.
package com.yuntongxun.ecsdk;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * All state is static and shared: initial creates both managers, unInitial clears everything, and
 * the manager getters give null while not initialised. login stores the userid of valid params
 * inside its posted task, so isLoggedIn and getUsersState see the user only after that task runs.
 * A failed login reports onConnectState with code -1 and never calls onDisconnect.
 */
public class ECDevice {

    public enum ECConnectState { CONNECT_FAILED, CONNECT_SUCCESS }

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    public interface OnGetUsersStateListener {
        void onGetUsersState(ECError error, ECUserState... states);
    }

    private static boolean initialized;
    private static String loggedInUser;
    private static OnECDeviceConnectListener connectListener;
    private static PendingIntent pendingIntent;
    private static ECVoIPCallManager callManager;
    private static ECVoIPSetupManager setupManager;

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initial(Context context, final InitListener listener) {
        initialized = true;
        callManager = new ECVoIPCallManager();
        setupManager = new ECVoIPSetupManager();
        post(listener::onInitialized);
    }

    public static void unInitial() {
        initialized = false;
        loggedInUser = null;
        connectListener = null;
        pendingIntent = null;
        callManager = null;
        setupManager = null;
    }

    /** Succeeds when the SDK is initialised and the params validate; the connect listener hears the result. */
    public static void login(final ECInitParams params) {
        post(() -> {
            OnECDeviceConnectListener l = connectListener;
            if (initialized && params != null && params.validate()) {
                loggedInUser = (String) params.getInitParams().get("userid");
                if (l != null) {
                    l.onConnect();
                    l.onConnectState(ECConnectState.CONNECT_SUCCESS, new ECError(200, ""));
                }
            } else if (l != null) {
                l.onConnectState(ECConnectState.CONNECT_FAILED,
                        new ECError(-1, initialized ? "invalid login params" : "SDK not initialized"));
            }
        });
    }

    public static void logout(final OnLogoutListener listener) {
        post(() -> {
            loggedInUser = null;
            if (listener != null) {
                listener.onLogout();
            }
        });
    }

    static boolean isLoggedIn() {
        return initialized && loggedInUser != null;
    }

    /** A user is online when it is the one logged in here. */
    public static void getUsersState(final String[] users, final OnGetUsersStateListener listener) {
        post(() -> {
            ECUserState[] states = new ECUserState[users.length];
            for (int i = 0; i < users.length; i++) {
                states[i] = new ECUserState(isLoggedIn() && loggedInUser.equals(users[i]),
                        ECUserState.DeviceType.ANDROID_PHONE);
            }
            listener.onGetUsersState(new ECError(200, ""), states);
        });
    }

    public static void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
        connectListener = listener;
    }

    public static void setPendingIntent(PendingIntent intent) {
        pendingIntent = intent;
    }

    /** Null until the SDK is initialised. */
    public static ECVoIPCallManager getECVoIPCallManager() {
        return initialized ? callManager : null;
    }

    public static ECVoIPSetupManager getECVoIPSetupManager() {
        return initialized ? setupManager : null;
    }
}
