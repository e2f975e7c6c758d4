package com.app.pinealgland.fragment.presenter;

import android.os.Message;

/**
 * 通话事件的接收者：事件分发器(VoIP的 VoIPEventDispatcher、Agora的 EventDispatcher)把通话状态消息交给它。
 */
public interface CallEventListener {

    /** 一条通话状态消息，msg.what 是事件码 */
    void onMessage(Message msg);

    /** 不再接收事件 */
    void release();
}
