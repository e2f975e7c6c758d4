// Stand-in for the Agora RTC SDK (io.agora.rtc, not served by any registry): no audio, video or network; joining a channel reports success and then the far side joining, and leaving reports the leave, through the handler the engine was created with (on the main thread).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    /** The uid the far side of a channel is reported under. */
    private static final int PEER_UID = 1;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private long joinedAt;
    private boolean videoEnabled = true, localVideoMuted, remoteVideoMuted, speakerphone;
    private VideoCanvas localCanvas, remoteCanvas;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        // context and appId are ignored here, so any app id works.
        return new RtcEngine(handler);
    }

    private void post(Runnable r) {
        if (handler != null) {
            // Events arrive on the main thread here, but Agora calls its handler on an SDK thread,
            // so handler code that touches views must switch threads.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public int joinChannel(String key, final String channelName, String optionalInfo, final int uid) {
        channel = channelName;
        joinedAt = System.currentTimeMillis();
        post(() -> {
            handler.onJoinChannelSuccess(channelName, uid, 0);
            // The far side is reported joined at once, even though no one else is present.
            handler.onUserJoined(PEER_UID, 0);
        });
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        remoteVideoMuted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int stopEchoTest() {
        return 0;
    }
}
