/*
 * Puts the SDK's VoIP call and setup managers behind static methods for placing, calling back,
 * answering, rejecting and releasing calls and for mute and loudspeaker control. Most of these
 * methods first call initCall, which fetches both managers again from SDKCoreHelper, attaches the
 * inner CallEventListener and installs caller info from getDefaultVoIPUserInfo. Each then only
 * logs and returns when a manager it checks is null. The listener turns SDK call states into
 * numbered messages on VoIPEventDispatcher and keeps holdingCall true only while the last event
 * was ECCALL_ANSWERED. The static callSeq set by makeCall ends up in the nickname of all caller
 * info built after it.
 */
package com.app.pinealgland.cppphone.core;

import android.os.Handler;
import android.util.Log;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.cppphone.VoIPEventDispatcher;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.entity.Entity;
import com.app.pinealgland.model.User;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.ECVoIPSetupManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;

/**
 * VoIP通话外拨拨号,呼叫回拨,来电接听,拒接,释放通话相关操作
 */
public class VoIPCallHelper implements ECVoIPCallManager.OnMakeCallBackListener {

    public static boolean mHandlerVideoCall = false;

    /**
     * Made when the class loads, so the constructor reads Account at that moment; after release()
     * getInstance returns null.
     */
    private static VoIPCallHelper instance = new VoIPCallHelper();

    private ECVoIPCallManager callManager;
    private ECVoIPSetupManager setupManager;
    private ECVoIPCallManager.VoIPCall currentCall;
    private boolean holdingCall = false;

    private Handler handler = VoIPEventDispatcher.getInstance();

    private CallEventListener callListener = new CallEventListener();
    /**
     * Filled in the constructor with username and VoIP account, then replaced by the default info
     * in initCall whenever a setup manager exists.
     */
    protected VoIPCallUserInfo userInfo = new VoIPCallUserInfo();
    private final static String TAG = "VoIPCallHelper";


    public static VoIPCallHelper getInstance() {
        return instance;
    }

    private VoIPCallHelper() {
        // Without a UserCpp the info stays empty until initCall replaces it.
        Entity.UserCpp userCpp = Account.getInstance().getUserCpp();
        if (userCpp != null) {
            Log.d(TAG, "username " + Account.getInstance().getUsername() + " , userphone " + userCpp.getVoipAccount());
            userInfo.setNickName(Account.getInstance().getUsername());
            userInfo.setPhoneNumber(userCpp.getVoipAccount());
        }
    }

    /**
     * Static, so getDefaultVoIPUserInfo sees the seq of the latest makeCall; it keeps that value
     * for later operations such as answering or releasing.
     */
    private static int callSeq;

    /**
     * 外呼操作
     *
     * @param callType 呼叫类型,VIDEO:VoIP视频电话,VOICE:VoIP语音电话
     * @param number   被叫号码或者帐号（显示号码）
     * @param seq      非0时附加到昵称末尾的序号
     */
    public static String makeCall(ECVoIPCallManager.CallType callType, String number, int seq) {
        // Set before initCall so the caller info built there already carries this seq.
        callSeq = seq;
        String callId = null;
        initCall();
        if (getInstance().callManager == null) {
            Log.e(TAG, "make call error : ECVoIPCallManager null");
            return callId;
        }

        if (getInstance().setupManager != null) {
            getInstance().setupManager.setVoIPCallUserInfo(getInstance().userInfo);
        }
        // Gives the SDK's call id, or null when no call manager is available.
        callId = getInstance().callManager.makeCall(callType, number);
        return callId;
    }

    /**
     * 呼叫回拨
     *
     * @param callType        回拨类型，VIDEO:VoIP视频电话,VOICE:VoIP语音电话
     * @param callerSerNumber 第三方主叫号码（显示号码主叫号码）
     */
    public static void makeCallBack(ECVoIPCallManager.CallType callType, String callerSerNumber) {
        initCall();
        if (getInstance().callManager == null) {
            Log.e(TAG, "make call error : ECVoIPCallManager null");
            return;
        }
        // The account uid fills both the caller and called display number, and the given number
        // fills both the caller display number and the callee; the result goes to onMakeCallback.
        ECVoIPCallManager.CallBackEntity mCallReEntity = new ECVoIPCallManager.CallBackEntity();
        mCallReEntity.caller = Account.getInstance().getUid();
        mCallReEntity.callerSerNum = callerSerNumber;
        mCallReEntity.called = callerSerNumber;
        mCallReEntity.calledSerNum = Account.getInstance().getUid();
        getInstance().callManager.makeCallBack(mCallReEntity, getInstance());
    }

    /**
     * Reads the manager kept from the last initCall without refreshing it; false also means no
     * manager is kept.
     */
    public static boolean getMute() {
        if (getInstance().setupManager == null) {
            Log.e(TAG, "get mute error : CallSetInterface null");
            return false;
        }
        return getInstance().setupManager.getMuteStatus();
    }

    public static boolean getHandFree() {
        if (getInstance().setupManager == null) {
            Log.e(TAG, "get hand free error : CallSetInterface null");
            return false;
        }
        return getInstance().setupManager.getLoudSpeakerStatus();
    }

    /**
     * 设置静音
     */
    public static void setMute() {
        initCall();
        if (getInstance().setupManager == null) {
            Log.e(TAG, "set mute error : CallSetInterface null");
            return;
        }
        // Toggles mute by setting the opposite of the current status.
        getInstance().setupManager.setMute(!getInstance().setupManager.getMuteStatus());
    }


    public static void releaseMuteAndHandFree() {
        initCall();
        if (getInstance().setupManager == null) {
            Log.e(TAG, "set mute error : CallSetInterface null");
            return;
        }
        // Turns both mute and loudspeaker off, whatever their current state.
        getInstance().setupManager.setMute(false);
        getInstance().setupManager.enableLoudSpeaker(false);

    }


    public static void setHandFree(boolean mHandFree) {
        initCall();
        if (getInstance().callManager == null) {
            Log.e(TAG, "set hand free error : CallSetInterface null");
            return;
        }
        getInstance().setupManager.enableLoudSpeaker(mHandFree);
    }


    /**
     * 释放通话
     *
     * @param callId (必填)
     */
    public static void releaseCall(String callId) {
        initCall();
        if (getInstance().callManager == null) {
            Log.e(TAG, "release call error : ECVoIPCallManager null");
            return;
        }
        getInstance().callManager.releaseCall(callId);
    }


    /**
     * 接听来电
     *
     * @param callId (必填)
     */
    public static void acceptCall(String callId) {
        initCall();
        if (getInstance().callManager == null) {
            Log.e(TAG, "accept call error : ECVoIPCallManager null");
            return;
        }
        getInstance().callManager.acceptCall(callId);
    }

    /**
     * 拒接来电
     *
     * @param callId (必填)
     */
    public static void rejectCall(String callId) {
        initCall();
        if (getInstance().callManager == null) {
            Log.e(TAG, "reject call error : ECVoIPCallManager null");
            return;
        }
        // Passes the fixed code 175486 as the reject reason.
        getInstance().callManager.rejectCall(callId, 175486);
    }

    /**
     * Refreshing before each operation picks up managers that a later SDK init may provide;
     * nothing is done when release() has cleared the instance.
     */
    public static void initCall() {
        if (instance != null) {
            instance.callManager = SDKCoreHelper.getVoIPCallManager();
            instance.setupManager = SDKCoreHelper.getVoIPSetManager();
            if (instance.callManager != null) {
                instance.callManager.setOnVoIPCallListener(getInstance().callListener);
            }
            if (instance.setupManager != null) {
                // Caller info is rebuilt on every call, so changes to uid, name or callSeq show in
                // the next call.
                VoIPCallUserInfo userInfo = getInstance().getDefaultVoIPUserInfo();
                instance.setupManager.setVoIPCallUserInfo(userInfo);
                instance.setupManager.setIncomingSoundEnabled(true);
                instance.setupManager.setOutgoingSoundEnabled(true);
                instance.setupManager.setDisconnectSoundEnabled(true);
                getInstance().userInfo = userInfo;
            }
        }
    }

    public static boolean isHoldingCall() {
        return getInstance().holdingCall;
    }

    public synchronized void setHandler(Handler mHandler) {
        handler = mHandler;
    }


    /**
     * Nickname is uid-picture-name with "-seq" added when callSeq is non-zero; uid 42, name Ann
     * and seq 3 give "42-<pic>-Ann-3", while seq 0 gives "42-<pic>-Ann".
     */
    public VoIPCallUserInfo getDefaultVoIPUserInfo() {
        VoIPCallUserInfo userInfo = new VoIPCallUserInfo();
        String userId = Account.getInstance().getUid();
        String userPic = User.getUserPic(userId, "big.png");
        String nickname = Account.getInstance().getUsername();

        if (callSeq == 0) {
            userInfo.setNickName(userId + "-" + userPic + "-" + nickname);
        } else {
            userInfo.setNickName(userId + "-" + userPic + "-" + nickname + "-" + callSeq);
        }

        // Every caller info carries this same fixed phone number, not the account's VoIP number.
        userInfo.setPhoneNumber("4000000000");

        return userInfo;
    }

    public void release() {
        instance = null;
    }

    private class CallEventListener implements ECVoIPCallManager.OnVoIPListener {

        @Override
        public void onCallEvents(ECVoIPCallManager.VoIPCall voipCall) {
            // Null events are logged and ignored, leaving holdingCall unchanged.
            if (voipCall == null) {
                Log.e(TAG, "handle call event error , voipCall null");
                return;
            }
            Log.e(TAG, voipCall.toString());
            String callId = voipCall.callId;
            /**
             * 事件类型
             */
            int reason = voipCall.reason;

            /**
             * 事件通知返回通话状态枚举类型
             */
            ECVoIPCallManager.ECCallState callState = voipCall.callState;
            // Each listed state maps to a fixed message code sent through sendMessageThrottled
            // with the call as payload; other states are not dispatched but still update
            // holdingCall.
            switch (callState) {
                case ECCALL_RELEASED:

                    // 释放通话
                    VoIPEventDispatcher.getInstance().sendMessageThrottled(8199, voipCall);
                    break;
                case ECCALL_PROCEEDING:
                    // 正在连接对方
                    VoIPEventDispatcher.getInstance().sendMessageThrottled(8200, voipCall);
                    break;
                case ECCALL_ALERTING:

                    // 拨打对方成功,对方正在振铃(主叫)
                    VoIPEventDispatcher.getInstance().sendMessageThrottled(8195, voipCall);
                    break;
                case ECCALL_ANSWERED:

                    // 通话接通(接听)
                    VoIPEventDispatcher.getInstance().sendMessageThrottled(8196, voipCall);
                    AppLogger.verbose("------sdkCoreHelper----对方接听");
                    break;

                case ECCALL_PAUSED:

                    // 暂停通话
                    VoIPEventDispatcher.getInstance().sendMessageThrottled(8197, voipCall);
                    break;
                case ECCALL_PAUSED_BY_REMOTE:
                    // 该路通话被对方暂停
                    VoIPEventDispatcher.getInstance().sendMessageThrottled(8198, voipCall);
                    break;

                case ECCALL_FAILED:
                    // Call Failure
                    VoIPEventDispatcher.getInstance().sendMessageThrottled(8208, voipCall);
                    break;

            }
            // True only after ANSWERED; any later event, PAUSED included, sets it back to false.
            holdingCall = voipCall.callState ==
                    ECVoIPCallManager.ECCallState.ECCALL_ANSWERED;

        }

        @Override
        public void onSwitchCallMediaTypeRequest(String callId,
                                                 ECVoIPCallManager.CallType callType) {
        }

        @Override
        public void onSwitchCallMediaTypeResponse(String callId,
                                                  ECVoIPCallManager.CallType callType) {
        }

        @Override
        public void onDtmfReceived(String callid, char dtmf) {

        }

        @Override
        public void onVideoRatioChanged(VideoRatio videoratio) {
            // Ratio changes go straight to the dispatcher, without the throttling used for call
            // states.
            VoIPEventDispatcher.getInstance().dispatchVideoRatio(videoratio);
        }

    }

    @Override
    public void onMakeCallback(ECError error, String caller, String callee) {

    }

}
