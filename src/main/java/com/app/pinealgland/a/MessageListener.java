/*
 * Adapts the call screen's CallEngine interface to a channel-based voice engine: most CallEngine
 * methods are default methods that forward to the channel operations an implementing presenter
 * supplies. An implementation calls init to get the engine and start receiving events, and
 * EventDispatcher then delivers engine events to onMessage on the main thread. Video, camera and
 * phone callback calls either map onto the voice methods or do nothing.
 */
package com.app.pinealgland.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceView;

import com.app.pinealgland.fragment.contract.CallEngine;
import com.app.pinealgland.fragment.presenter.CallEventListener;

/**
 * Agora语音通话：presenter实现频道的加入与离开，通话界面的 CallEngine 操作由这里转给它们。
 * 事件由 EventDispatcher 以 RtcEngineManager 的事件码送到 onMessage。
 */
public interface MessageListener extends CallEngine, CallEventListener {

    /** 取得(有频道key时重建)引擎并注册到 EventDispatcher */
    void init();

    /** 离开频道并不再接收事件 */
    void release();

    boolean isInCall();

    void attach(Context context);

    void onReady();

    /** 离开频道，不通知界面 */
    void leave(String channel);

    /** 主叫：加入频道 to，返回频道名 */
    String startCall(String from, String to, int callType);

    String getCallInfo(String callNumber, int callType);

    boolean isMuted();

    /** 离开频道并告诉界面通话已结束 */
    void endCall(String channel);

    /** 被叫：用频道key加入频道 */
    void rejoin(String channel);

    void destroy();

    void setupVideo(SurfaceView localView, SurfaceView remoteView);

    String fetchKey(String userId, int role);

    void setMuted(boolean muted);

    void onReconnect();

    void setVideoEnabled(boolean enabled);

    void setSpeakerphone(boolean on);

    String getCallType(Bundle extras);

    void setChannelKey(String channelKey);

    void onMessage(Message msg);

    /**
     * The key is only stored here; joining happens later, through startCall or rejoin.
     */
    @Override
    default void initWithKey(String key) {
        setChannelKey(key);
    }

    @Override
    default void setCallView(Context context) {
        attach(context);
    }

    /**
     * The arguments shift: key becomes startCall's from, number its to, and seq its callType.
     */
    @Override
    default String makeVoiceCall(String key, String number, int seq) {
        return startCall(key, number, seq);
    }

    /** Agora这里只做语音，视频请求也按语音加入频道 */
    @Override
    default String makeVideoCall(String number, int seq) {
        // from is passed as an empty string because no key is given, and seq again serves as the
        // call type.
        return startCall("", number, seq);
    }

    /** Agora没有回拨手机 */
    @Override
    default void callMobile(String mobile, int seq) {
    }

    @Override
    default void acceptCall(String callId) {
        // callId is used as the name of the channel to join.
        rejoin(callId);
    }

    @Override
    default void rejectCall(String callId) {
        // Rejecting and hanging up both go through endCall, which also tells the screen the call
        // ended.
        endCall(callId);
    }

    /** 挂断：离开频道并不再接收事件(界面销毁时也调这里；destroy 是空的) */
    @Override
    default void hangUp(String callId) {
        release();
    }

    @Override
    default void hangupCall(String callId) {
        endCall(callId);
    }

    @Override
    default void reset() {
        // reset goes through release, the same as hangUp.
        release();
    }

    @Override
    default boolean hasInitError() {
        // Always false: no init or connect error is ever reported through these checks.
        return false;
    }

    @Override
    default boolean hasConnectError() {
        return false;
    }

    @Override
    default String getCallMode(Bundle extras) {
        return getCallType(extras);
    }

    @Override
    default void setVideoViews(SurfaceView remoteView, SurfaceView localView) {
        // The two views are swapped into setupVideo's local-then-remote order.
        setupVideo(localView, remoteView);
    }

    @Override
    default void refreshVideo() {
    }

    @Override
    default void setVideoBlocked(boolean blocked) {
        // blocked true turns video off, and false turns it back on.
        setVideoEnabled(!blocked);
    }

    @Override
    default void switchCamera(boolean front) {
    }

    @Override
    default void setSpeakerphoneOn(boolean on) {
        setSpeakerphone(on);
    }
}
