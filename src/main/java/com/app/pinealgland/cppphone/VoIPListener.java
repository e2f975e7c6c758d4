/*
 * Joins the call screen's CallEngine operations with the VoIP operations a presenter implements.
 * The default methods map each CallEngine call onto a VoIP method, so an implementer writes only
 * the VoIP side. For example, init and initWithKey both end in startCall, hangUp and hangupCall
 * both reach releaseCall, and both speakerphone setters reach setHandFree.
 */
package com.app.pinealgland.cppphone;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;

import com.app.pinealgland.fragment.contract.CallEngine;
import com.app.pinealgland.fragment.presenter.CallEventListener;
import com.yuntongxun.ecsdk.VideoRatio;

/**
 * 容联VoIP通话：presenter实现这些操作，通话界面的 CallEngine 操作由这里转给它们。
 */
public interface VoIPListener extends CallEngine, CallEventListener {

    /** 注册到 VoIPEventDispatcher 并准备通话 */
    void startCall();

    /** 不再接收通话事件 */
    void stopObserving();

    boolean isConnectFailed();

    void checkVoipState(Context context);

    void login();

    void releaseCall(String callId);

    String makeVoiceCall(String currentCallId, String phoneNumber, int seq);

    String makeDirectCall(String number, int seq);

    boolean isVoipManagerNull();

    void rejectCall(String callId);

    void acceptCall(String callId);

    void setVideoViews(SurfaceView localView, SurfaceView remoteView);

    String makeVideoCall(String phoneNum, int seq);

    void selectCamera2(boolean isFrontCamera);

    void prepareVideoCall();

    void setNeedCapture2(boolean needCapture);

    void setHandFree(boolean handFree);

    String getCallTypeCode(Bundle extras);

    void onCallIdReceived(String callId);

    void onVideoRatioChanged(VideoRatio videoRatio);

    @Override
    default void init() {
        startCall();
    }

    @Override
    default void initWithKey(String key) {
        // The key is ignored, and the call takes the same path as init.
        init();
    }

    @Override
    default void setCallView(Context context) {
        checkVoipState(context);
    }

    @Override
    default void callMobile(String mobile, int seq) {
        // The call id returned by makeDirectCall is discarded here, so callers of callMobile never
        // see it.
        makeDirectCall(mobile, seq);
    }

    @Override
    default void hangUp(String callId) {
        releaseCall(callId);
    }

    @Override
    default void hangupCall(String callId) {
        releaseCall(callId);
    }

    @Override
    default void reset() {
        stopObserving();
    }

    @Override
    default void destroy() {
        // release is not declared in this interface; it is inherited from one of the extended
        // interfaces.
        release();
    }

    @Override
    default boolean hasInitError() {
        // An init error is reported exactly when the VoIP manager is null.
        return isVoipManagerNull();
    }

    /** 未连上时顺便重新登录，下次重试就能拨出 */
    @Override
    default boolean hasConnectError() {
        if (isConnectFailed()) {
            // login is only started here. The method still returns true, so the caller treats this
            // attempt as failed.
            login();
            return true;
        }
        return false;
    }

    @Override
    default String getCallMode(Bundle extras) {
        return getCallTypeCode(extras);
    }

    @Override
    default void refreshVideo() {
        prepareVideoCall();
    }

    @Override
    default void setVideoBlocked(boolean blocked) {
        // The flag is inverted: blocking video turns capture off, and unblocking turns it back on.
        setNeedCapture2(!blocked);
    }

    @Override
    default void switchCamera(boolean front) {
        selectCamera2(front);
    }

    @Override
    default void setSpeakerphoneOn(boolean on) {
        setHandFree(on);
    }

    @Override
    default void setSpeakerphone(boolean on) {
        setHandFree(on);
    }
}
