package com.app.pinealgland.im;

import android.app.Activity;
import android.content.Context;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.entity.Account;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the IM session of the app: logs in to the IM service, watches the connection, keeps the
 * notifier and the screens that are showing chats.
 */
public abstract class IMHelper {
    private static IMHelper instance;
    protected Context appContext;
    private SdkModel model;
    private ChatNotifier notifier;
    private boolean changeEnabled;
    private final List<Activity> activityList = new ArrayList<>();
    private final GroupListener groupListener = new GroupListener();
    private final ResultListener resultListener = new ResultListener();

    protected IMHelper() {
        instance = this;
    }

    public static IMHelper getInstance() {
        return instance;
    }

    /**
     * Called once by the application with its context.
     */
    public void onInit(Context context) {
        appContext = context;
        model = createSdkModel();
        notifier = new ChatNotifier(context);
        initialize();
    }

    protected abstract SdkModel createSdkModel();

    protected void initialize() {
        EMChatManager.getInstance().addConnectionListener(new ConnectionStateListener(this));
        EMChatManager.getInstance().getChatOptions().setOnNotificationClickListener(new NotificationClickHandler(this));
    }

    public void init(Activity activity) {
        pushActivity(activity);
    }

    public SdkModel getModel() {
        return model;
    }

    public ChatNotifier getNotifier() {
        return notifier;
    }

    public GroupListener getGroupListener() {
        return groupListener;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public boolean isChangeEnabled() {
        return changeEnabled;
    }

    public void setChangeEnabled(boolean changeEnabled) {
        this.changeEnabled = changeEnabled;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * Puts the activity on top of the list of screens showing chats.
     */
    public void pushActivity(Activity activity) {
        activityList.remove(activity);
        activityList.add(0, activity);
    }

    public void registerListener(Activity activity) {
        pushActivity(activity);
    }

    public boolean isLoggedIn() {
        return EMChat.getInstance().isLoggedIn();
    }

    public boolean isImLoggedIn() {
        return isLoggedIn() && EMChatManager.getInstance().isConnected();
    }

    public void login(String uid) {
        EMChatManager.getInstance().login(uid, "YOUR_IM_PASSWORD", new SessionLoginCallback(this, uid, uid));
    }

    public void login(EMCallBack callBack) {
        String uid = Account.getInstance().getUid();
        EMChatManager.getInstance().login(uid, "YOUR_IM_PASSWORD", new CallBackWrapper(this, callBack));
    }

    void handleLoginError(String loginId) {
        AppLogger.error("IM login failed: " + loginId);
    }

    void onConnectionConnected() {
        AppLogger.verbose("IM connected");
    }

    void onConnectionDisconnected(int errorCode) {
        AppLogger.verbose("IM disconnected: " + errorCode);
    }

    void onAccountRemoved() {
        AppLogger.error("IM account removed");
    }

    void onConnectionConflict() {
        AppLogger.error("IM logged in on another device");
    }

    /**
     * Told when a single or group chat screen comes back: its notifications are no longer needed.
     */
    public class GroupListener {
        public void resume() {
            notifier.onSingleChatShown();
        }

        public void resumeGroup() {
            notifier.onGroupChatShown();
        }
    }

    /**
     * Told of each result a chat screen gets back.
     */
    public class ResultListener {
        public void onMatchedResult() {
            AppLogger.verbose("chat result: matched");
        }

        public void onOtherResult() {
            AppLogger.verbose("chat result: other");
        }
    }
}
