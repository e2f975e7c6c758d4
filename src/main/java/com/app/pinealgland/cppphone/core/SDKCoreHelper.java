/*
 * Keeps one lazily created helper that starts the ECDevice VoIP SDK, logs in with credentials from
 * CCPConfig and tracks the connection state the SDK reports back. init stores the Context and
 * either starts SDK initialisation, which answers through onInitialized or onError, or calls
 * onInitialized at once when the SDK is already up. onInitialized rebuilds the shared static
 * ECInitParams, registers the notification PendingIntent and this helper as connect listener, then
 * logs in. login and checkVoipState are throttled by static timestamps, and onLogout drops the
 * params so the next login rebuilds them through onInitialized.
 */
package com.app.pinealgland.cppphone.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.pinealgland.activity.CallInActivity;
import com.app.pinealgland.cppphone.CCPConfig;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.utils.ToastUtils;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECDevice.ECConnectState;
import com.yuntongxun.ecsdk.ECDevice.InitListener;
import com.yuntongxun.ecsdk.ECDevice.OnECDeviceConnectListener;
import com.yuntongxun.ecsdk.ECDevice.OnLogoutListener;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;

/**
 * 音视频通讯管理类
 */
public class SDKCoreHelper implements InitListener, OnECDeviceConnectListener, OnLogoutListener {

    public static final String ACTION_LOGOUT = "com.speedtong.example.ECDemo_logout";

    /**
     * Set by init and read by onInitialized, onError and onConnect; onLogout broadcasts only when
     * it is non-null.
     */
    private Context context;

    private static final String TAG = "SDKCoreHelperrrrrr";
    private static SDKCoreHelper instance;
    /**
     * Static, so it outlives setInstanceNull; shared by login, onInitialized and onLogout.
     */
    private static ECInitParams initParams;
    /**
     * CONNECT_SUCCESS after onInitialized or onConnect, CONNECT_FAILED after onDisconnect or
     * onLogout.
     */
    private ECConnectState connectState = ECConnectState.CONNECT_FAILED;

    private static long lastLoginAttempt = 0;
    private static long lastVoipCheck = 0;

    private SDKCoreHelper() {
        // Do nothing
    }

    public static ECConnectState getConnectState() {
        return getInstance().connectState;
    }

    public static ECInitParams getParams() {
        return initParams;
    }

    public static void setParams(ECInitParams params) {
        initParams = params;
    }

    /**
     * After setInstanceNull the next call builds a fresh helper with no context and the default
     * state.
     */
    public static SDKCoreHelper getInstance() {
        if (instance == null) {
            instance = new SDKCoreHelper();
        }
        return instance;
    }

    public static void setInstanceNull() {
        instance = null;
    }

    /**
     * 获取VoIP通话接口
     *
     * @return VoIP通话接口
     */
    public static ECVoIPCallManager getVoIPCallManager() {
        return ECDevice.getECVoIPCallManager();
    }

    /**
     * 获取VoIP通话参数设置接口
     *
     * @return VoIP通话接口
     */
    public static ECVoIPSetupManager getVoIPSetManager() {
        return ECDevice.getECVoIPSetupManager();
    }

    private boolean registering = false;

    /**
     * 初始化引擎，登陆连接容联云通讯，添加引擎事件通知
     *
     * @param context
     */
    public static void init(Context context) {
        getInstance().registering = false;
        Log.d(TAG, "[init] start regist..");
        getInstance().context = context;
        // On first use this helper is passed to ECDevice.initial as the InitListener, so the
        // result arrives later; when the SDK is already initialised, onInitialized runs at once to
        // rebuild the params and log in again.
        if (!ECDevice.isInitialized()) {
            ECDevice.initial(context, getInstance());
            clearPendingState();
        } else {
            Log.d(TAG, " SDK has inited , then regist..");
            getInstance().onInitialized();
        }
    }

    public static void login() {
        // Calls within 3000 ms of the last attempt are dropped; an attempt at t=10000 blocks any
        // other until t=13000.
        if(System.currentTimeMillis() - lastLoginAttempt < 3000) {
            return;
        }

        lastLoginAttempt = System.currentTimeMillis();

        // Valid params are reused; null params (after logout) or invalid ones go through
        // onInitialized, which recreates them and logs in itself.
        if(initParams != null && initParams.validate()) {
            ECDevice.login(initParams);
        } else {
            getInstance().onInitialized();
        }

        return;
    }

    public static void checkVoipState(Context context) {
        // At most one check per 10000 ms; UserStateChecker gets the answer and may call init
        // again.
        if(System.currentTimeMillis() - lastVoipCheck < 10000) {
            return;
        }

        lastVoipCheck = System.currentTimeMillis();


        ECDevice.getUsersState(new String[] {
                Account.getInstance().getUserCpp().getVoipAccount()
        }, new UserStateChecker(context));
    }

    public static void logout() {
        ECDevice.logout(getInstance());
    }

    /**
     * With another listener, this helper's onLogout does not run for this logout, so initParams
     * and connectState are kept.
     */
    public static void logout(OnLogoutListener mOnLogoutListener) {
        ECDevice.logout(mOnLogoutListener);
    }

    public static void release() {
    }

    private static void clearPendingState() {
    }

    @Override
    public void onInitialized() {
        connectState = ECConnectState.CONNECT_SUCCESS;

        // A new params object is made only when none exists or its map is empty; otherwise the
        // existing one is reset and refilled, so each call ends with the same CCPConfig
        // credentials.
        if (initParams == null || initParams.getInitParams() == null
                || initParams.getInitParams().isEmpty()) {
            initParams = ECInitParams.createParams();
        }

        initParams.reset();

        initParams.setAppKey(CCPConfig.App_ID);
        initParams.setToken(CCPConfig.App_Token);
        initParams.setUserid(CCPConfig.VoIP_ID);
        initParams.setPwd(CCPConfig.VoIP_PWD);
        // The auth type comes from CCPConfig.LoginType, which onConnectState can switch to
        // NORMAL_AUTH before running this method again.
        initParams.setMode(ECInitParams.LoginMode.FORCE_LOGIN);
        initParams.setAuthType(CCPConfig.LoginType);

        // 增加通知栏行为事件
        Intent mIntent = new Intent(getInstance().context, CallInActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent that opens
        // CallInActivity, updated on each call.
        ECDevice.setPendingIntent(PendingIntent.getActivity(getInstance().context, 0,
                mIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        ECDevice.setOnDeviceConnectListener(this);
        if (initParams.validate()) {
            // Any exception from login is ignored; the outcome is only seen through the connect
            // listener set above.
            try {
                ECDevice.login(initParams);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        ToastUtils.showShortToast(context, "云通讯异常" + exception);
    }

    @Override
    public void onConnect() {
        getInstance().connectState = ECConnectState.CONNECT_SUCCESS;
        Intent intent = new Intent();
        // Receivers listen for the app's package name with ".inited" appended.
        intent.setAction(context.getPackageName() + ".inited");
        context.sendBroadcast(intent);
        clearPendingState();
    }

    @Override
    public void onDisconnect(ECError error) {
        getInstance().connectState = ECConnectState.CONNECT_FAILED;
    }

    @Override
    public void onConnectState(ECConnectState state, ECError error) {
        // Any code other than 100 or 200 is posted to the server error log with tag "22"; code
        // 520019 also sets LoginType to NORMAL_AUTH and re-runs onInitialized to log in again.
        if (error.errorCode != 100 && error.errorCode != 200) {
            HttpClient.postErroLog("error_code:" + error.errorCode + " msg:" + error.errorMsg, "22");
            if (error.errorCode == 520019) {
                CCPConfig.LoginType = ECInitParams.LoginAuthType.NORMAL_AUTH;
                onInitialized();
            }
        }
        if (state == ECConnectState.CONNECT_FAILED) {
            if (error.errorCode == 175004) {
            }
            return;
        } else if (state == ECConnectState.CONNECT_SUCCESS) {

        }

    }

    @Override
    public void onLogout() {
        getInstance().connectState = ECConnectState.CONNECT_FAILED;


        // Clearing and dropping the params makes the next login fall into onInitialized and build
        // fresh ones.
        if (initParams != null && initParams.getInitParams() != null) {
            initParams.getInitParams().clear();
        }
        initParams = null;

        if (context != null) {
            context.sendBroadcast(new Intent(ACTION_LOGOUT));
        }
    }

}
