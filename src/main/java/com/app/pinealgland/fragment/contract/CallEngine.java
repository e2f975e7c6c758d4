/*
 * Abstraction over the call engine used by the call screen. It covers setup, dialing by voice,
 * video or mobile callback, answering, ending, error checks, and video and audio controls. The
 * methods imply an order: init or initWithKey first, then setCallView before dialing, then accept,
 * reject or hang up, then reset when the call ends and destroy when the screen goes.
 */
package com.app.pinealgland.fragment.contract;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;

/**
 * 通话引擎：通话界面(CallInActivity)经由它拨打、接听、挂断通话，不管底层是容联VoIP还是Agora。
 * 两个实现分别由 cppphone.VoIPListener 和 a.MessageListener 把这些操作转到各自的presenter方法上。
 */
public interface CallEngine {

    /** 开始监听通话事件并准备通话 */
    void init();

    /** 带频道key准备通话(Agora接听方) */
    void initWithKey(String key);

    /** 告诉引擎谁在显示通话，拨号或回拨前调用 */
    void setCallView(Context context);

    String makeVoiceCall(String key, String number, int seq);

    /**
     * Unlike makeVoiceCall, video dialing takes no key.
     */
    String makeVideoCall(String number, int seq);

    /** 改为回拨对方手机 */
    void callMobile(String mobile, int seq);

    void acceptCall(String callId);

    void rejectCall(String callId);

    /** 挂断，不通知界面 */
    void hangUp(String callId);

    /** 挂断(超时或对方已关闭时) */
    void hangupCall(String callId);

    /** 通话已结束：不再接收这路通话的事件 */
    void reset();

    /** 界面销毁时释放 */
    void destroy();

    boolean hasInitError();

    /**
     * Setup and connection failures have separate flags, so the screen can tell which stage
     * failed.
     */
    boolean hasConnectError();

    /** 来电参数里的通话方式："1"语音，"2"视频 */
    String getCallMode(Bundle extras);

    void setVideoViews(SurfaceView remoteView, SurfaceView localView);

    void refreshVideo();

    void setVideoBlocked(boolean blocked);

    void switchCamera(boolean front);

    void setSpeakerphoneOn(boolean on);

    void setSpeakerphone(boolean on);
}
