// Stand-in for the yuntongxun (ECSDK) VoIP SDK (not served by any registry): no audio, video or network; a call's state changes reach the OnVoIPListener on the main thread (a made call rings, then the far side answers).
package com.yuntongxun.ecsdk;

public class ECVoIPCallManager {

    public enum CallType { VOICE, VIDEO, DIRECT }

    public enum ECCallState {
        ECCALL_PROCEEDING, ECCALL_ALERTING, ECCALL_ANSWERED, ECCALL_PAUSED, ECCALL_PAUSED_BY_REMOTE,
        ECCALL_RELEASED, ECCALL_FAILED
    }

    public static class CallBackEntity {
        public String caller;
        public String callerSerNum;
        public String called;
        public String calledSerNum;
    }

    public static class VoIPCall {
        public String callId;
        public ECCallState callState;
        public int reason;

        @Override
        public String toString() {
            return "VoIPCall{callId=" + callId + ", callState=" + callState + ", reason=" + reason + "}";
        }
    }

    public interface OnVoIPListener {
        void onCallEvents(VoIPCall voipCall);

        void onSwitchCallMediaTypeRequest(String callId, CallType callType);

        void onSwitchCallMediaTypeResponse(String callId, CallType callType);

        void onDtmfReceived(String callId, char dtmf);

        void onVideoRatioChanged(VideoRatio videoRatio);
    }

    public interface OnMakeCallBackListener {
        void onMakeCallback(ECError error, String caller, String callee);
    }

    private static int nextCallId;
    private OnVoIPListener listener;

    ECVoIPCallManager() {
    }

    public void setOnVoIPCallListener(OnVoIPListener listener) {
        this.listener = listener;
    }

    /** Returns the new call's id. Logged in: ALERTING, then ANSWERED; otherwise FAILED (reason -1). */
    public String makeCall(CallType callType, String number) {
        String callId = "call-" + (++nextCallId);
        // callType and number are ignored and no call is placed. When logged in, the call is
        // reported answered at once, whereas the ECSDK reports ANSWERED only once the callee picks
        // up.
        if (ECDevice.isLoggedIn()) {
            report(callId, ECCallState.ECCALL_ALERTING, 0);
            report(callId, ECCallState.ECCALL_ANSWERED, 0);
        } else {
            report(callId, ECCallState.ECCALL_FAILED, -1);
        }
        return callId;
    }

    public void makeCallBack(final CallBackEntity entity, final OnMakeCallBackListener callback) {
        // Always answers code 200 with an empty message and sends no request, whereas the ECSDK
        // asks its server to set up the callback, which can fail.
        ECDevice.post(() -> callback.onMakeCallback(new ECError(200, ""), entity.caller, entity.called));
    }

    public void acceptCall(String callId) {
        report(callId, ECCallState.ECCALL_ANSWERED, 0);
    }

    public void rejectCall(String callId, int reason) {
        report(callId, ECCallState.ECCALL_RELEASED, reason);
    }

    public void releaseCall(String callId) {
        report(callId, ECCallState.ECCALL_RELEASED, 0);
    }

    private void report(String callId, ECCallState state, int reason) {
        final VoIPCall call = new VoIPCall();
        call.callId = callId;
        call.callState = state;
        call.reason = reason;
        ECDevice.post(() -> {
            if (listener != null) {
                listener.onCallEvents(call);
            }
        });
    }
}
