/*
 * Business operations the call screen needs beyond the engine. They cover order status and used
 * time, time reports, both sides' Agora keys, and reading the call id, remote info and VoIP
 * account from the incoming Bundle. They also cover messages to the peer, the evaluation screen,
 * headset state, and starting or stopping a tip sound.
 */
package com.app.pinealgland.fragment.contract;

import android.content.Context;
import android.os.Bundle;

import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.activity.presenter.ChatPresenter;
import com.app.pinealgland.entity.ChatUserEntity;
import com.app.pinealgland.entity.OrderEntity;

/**
 * 通话界面的业务部分：订单、计时上报、给对方发的环信消息和提示音。
 */
public interface CallInContract {

    /**
     * Takes useAgora together with both realTime and agoraTime, so one call serves either engine.
     * The result comes back through ChatActivity.OrderUpdateCallback.
     */
    void updateOrderStatus(boolean useAgora, String orderId, int realTime, int agoraTime, String status, ChatActivity.OrderUpdateCallback callback);

    boolean isUpdateTime();

    void releaseMediaPlay();

    String getKeyAgora();

    String getToKeyAgora();

    void startCall(String orderKey);

    void updateTime(String time, String agoraTime, String channel, String callType);

    String[] getReMoteInfo(Bundle options);

    String getCallId(Bundle options);

    String getVoipAccout(Bundle options);

    void setToUid(String uid);

    OrderEntity getOrderEntity();

    void refreshOrderEntity(ChatPresenter.RefreshCallback callback, String toAgoraKey, String orderId);

    int getUsedTime(OrderEntity order);

    ChatUserEntity getUser();

    String getSid();

    void gotoPinjiaImpl(Context context);

    void sendCMDMsg(String toid, String myname);

    void sendMsgToOnlineUser(String keyAgora, String channel);

    void sendPingbi(String isVideoClose);

    void sendStopVoip(String isCallVisible);

    /**
     * looping chooses whether the sound repeats until stopTipMap3 is called.
     */
    void playTipMap3(String path, boolean looping);

    void stopTipMap3();

    boolean isHeadset();
}
