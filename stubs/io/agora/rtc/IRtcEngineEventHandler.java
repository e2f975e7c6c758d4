// Stand-in for the Agora RTC SDK (io.agora.rtc, not served by any registry): the engine's event callbacks, all empty here; an app subclass overrides what it needs.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * Only totalDuration here, while Agora's RtcStats carries many more call statistics.
     */
    public static class RtcStats {
        public int totalDuration;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onConnectionLost() {
    }

    public void onError(int err) {
    }
}
