/*
 * Drives an audio-only call on an Agora RtcEngine taken from RtcEngineManager, and turns engine
 * events delivered through EventDispatcher into CallView updates. The caller side starts with
 * startCall; the callee side uses init followed by rejoin. Both paths register this presenter with
 * the dispatcher and set the engine to video off and speakerphone off before joining. onMessage
 * then maps numeric message codes to answered, alerting or released states, and release or endCall
 * leave the channel. The context given to the constructor must also implement CallView, because it
 * is cast to one.
 */
package com.app.pinealgland.activity.presender;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.app.pinealgland.a.EventDispatcher;
import com.app.pinealgland.a.MessageListener;
import com.app.pinealgland.a.RtcEngineManager;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.fragment.presenter.CallEventListener;
import com.app.pinealgland.fragment.view.CallView;
import com.app.pinealgland.http.HttpClient;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用Agora实现语聊（非视频通话）
 */
public class AgoraCallPresenter implements MessageListener, CallEventListener {
    private Context context;
    /**
     * Set true by code 8217 and cleared by the release codes; only onMessage writes it.
     */
    boolean callConnected;
    private CallView view;
    private String channelName;
    private boolean isCaller;
    /**
     * Supplied through setChannelKey. In init, whether it is empty decides between reusing the
     * shared engine and recreating it, and rejoin passes it to joinChannel.
     */
    private String channelKey;
    RtcEngine rtcEngine;
    /**
     * Set by release once the channel has been left and the listener removed.
     */
    boolean leftChannel;

    public AgoraCallPresenter(Context context) {
        this.context = context;
        // Throws ClassCastException if the context does not implement CallView.
        this.view = (CallView) context;
    }

    @Override
    public void init() {
        // With no channel key the existing engine is reused; with one, recreateEngine is called,
        // so setChannelKey must run before init to have this effect.
        if (TextUtils.isEmpty(channelKey)) {
            rtcEngine = RtcEngineManager.getInstance(context).getEngine();
        } else {
            rtcEngine = RtcEngineManager.getInstance(context).recreateEngine();
        }
        // Registers for engine events; release removes the registration.
        EventDispatcher.getInstance().addListener(this);
    }

    @Override
    public void release() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            EventDispatcher.getInstance().removeListener(this);
            leftChannel = true;
        }
    }

    @Override
    public boolean isInCall() {
        return false;
    }

    @Override
    public void attach(Context context) {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void leave(String callNubmer) {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    @Override
    public String startCall(String from, String to, int callType) {
        // The callee identifier doubles as the channel name, so later view callbacks and
        // reportError receive it.
        channelName = to;

        // A null or empty from is replaced by an empty string and reuses the shared engine; a
        // non-empty from forces a new engine through recreateEngine.
        if (TextUtils.isEmpty(from)) {
            from = "";
            rtcEngine = RtcEngineManager.getInstance(context).getEngine();
            EventDispatcher.getInstance().addListener(this);
        } else {
            rtcEngine = RtcEngineManager.getInstance(context).recreateEngine();
            EventDispatcher.getInstance().addListener(this);
        }
        // Marks this side as the caller, which makes code 8226 show alerting instead of answered.
        isCaller = true;

        // Video is switched off and all video streams are muted so only audio flows; the
        // speakerphone starts off.
        rtcEngine.disableVideo();
        rtcEngine.muteLocalVideoStream(true);
        rtcEngine.muteAllRemoteVideoStreams(true);
        rtcEngine.setEnableSpeakerphone(false);
        // from is passed as the channel key and to as the channel name; the uid is parsed as an
        // int, so a non-numeric uid throws NumberFormatException.
        rtcEngine.joinChannel(from, to, "", Integer.parseInt(Account.getInstance().getUid()));
        return to;
    }

    @Override
    public String getCallInfo(String callNumber, int callType) {
        return null;
    }


    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void endCall(String callNumber) {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            // The view is notified here directly rather than waiting for a release code from the
            // engine.
            view.callRelased(channelName);
        }
    }

    @Override
    public void rejoin(String channel) {
        if (rtcEngine != null) {
            // rejoin is the callee path, so code 8226 reports answered rather than alerting.
            isCaller = false;
            channelName = channel;
            // A null key is replaced so joinChannel never receives null.
            if (TextUtils.isEmpty(channelKey)) {
                channelKey = "";
            }
            rtcEngine.disableVideo();
            rtcEngine.muteLocalVideoStream(true);
            rtcEngine.muteAllRemoteVideoStreams(true);
            rtcEngine.setEnableSpeakerphone(false);
            rtcEngine.joinChannel(channelKey, channel, "", Integer.parseInt(Account.getInstance().getUid()));
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setupVideo(SurfaceView mLocalView, SurfaceView mRemoteView) {
        if (rtcEngine != null) {
            rtcEngine.setupLocalVideo(new VideoCanvas(mRemoteView));
            rtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView));
        }

    }

    @Override
    public String fetchKey(String userId, int role) {
        return null;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    @Override
    public void onReconnect() {

    }

    @Override
    public void setVideoEnabled(boolean enabled) {

    }

    @Override
    public void setSpeakerphone(boolean blnSpeaker) {
        if (rtcEngine != null) {
            // Switching the speakerphone on first stops any running echo test.
            if (blnSpeaker)
                rtcEngine.stopEchoTest();
            rtcEngine.setEnableSpeakerphone(blnSpeaker);
        }
    }

    @Override
    public String getCallType(Bundle extras) {
        // Returns "1" whatever the extras contain.
        return "1";
    }

    @Override
    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    @Override
    public void onMessage(Message msg) {
        // Codes 8224, 8225 and 8227 each mark the call not connected and released. 8217 marks it
        // connected and answered, 8228 forwards msg.obj to reportError, and other codes are
        // ignored.
        switch (msg.what) {
            case 8217: {
                callConnected = true;
                view.callAnswerd(channelName);
            }
            break;
            case 8224: {
                callConnected = false;
                view.callRelased(channelName);
                break;
            }
            case 8225: {
                callConnected = false;
                view.callRelased(channelName);
                break;
            }
            case 8226: {
                // For code 8226 the callee sees the call answered, while the caller sees alerting
                // and starts a CallAlertThread.
                if (!isCaller) {
                    view.callAnswerd(channelName);
                } else {
                    view.callAlerting(channelName);
                    startAlertThread();
                }
                break;
            }
            case 8227: {
                callConnected = false;
                view.callRelased(channelName);
                break;
            }
            case 8228: {
                reportError("" + msg.obj);
                break;
            }
        }
    }

    private void startAlertThread() {
        Thread thread = new CallAlertThread(this);
        thread.start();
    }

    /**
     * 上报错误信息
     */
    public void reportError(String msg) {
        // Nothing is reported before a channel name exists. The order id is the part of
        // channelName before the first underscore: "123_456" gives "123", and a name with no
        // underscore is used whole.
        if (!TextUtils.isEmpty(channelName)) {
            Map<String, String> map = new HashMap<>();
            map.put("buy_uid", Account.getInstance().getUid());
            map.put("sell_uid", view.getToUid());
            map.put("orderId", channelName.split("_")[0]);
            map.put("channel", channelName);
            map.put("remark", msg);
            HttpClient.postAsync("http://www.app.example/app/agoraDuration/errorCallback",
                    HttpClient.getRequestParams(map),
                    new AgoraErrorCallback(this));
        }
    }
}
