/*
 * A lazily created singleton holding the current call, plus two static helpers. One tells the
 * screen's own state codes apart from SDK error codes, and the other formats a call's length.
 */
package com.app.pinealgland.cppphone;

import java.util.Locale;

/**
 * 当前通话的记录(接通时设置，结束时清空)和通话用的小工具。
 */
public class CCPHelper {

    /** 通话界面自己的状态码：1 接通，2 振铃，4 连接中，8 结束；其余都是SDK的错误码 */
    private static final int STATE_ANSWERED = 1;
    private static final int STATE_ALERTING = 2;
    private static final int STATE_PROCEEDING = 4;
    private static final int STATE_RELEASED = 8;

    private static CCPHelper instance;

    private CallEntity callEntity;

    private CCPHelper() {
    }

    /**
     * synchronized, so two threads asking at the same time still get the same instance.
     */
    public static synchronized CCPHelper getInstance() {
        if (instance == null) {
            instance = new CCPHelper();
        }
        return instance;
    }

    /** 正在进行的通话，没有时为 null */
    public CallEntity getCallEntity() {
        return callEntity;
    }

    public void setCallEntity(CallEntity callEntity) {
        this.callEntity = callEntity;
    }

    public static boolean isStateError(int state) {
        // Only the four exact values count as states; e.g. 3, though it is 1 plus 2, is treated as
        // an error code.
        return state != STATE_ANSWERED && state != STATE_ALERTING
                && state != STATE_PROCEEDING && state != STATE_RELEASED;
    }

    /** 毫秒数显示为 时:分:秒，例如 3723000 为 "01:02:03"；负数按 0 算 */
    public static String fromDuration(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        // Hours are not wrapped at 24: 90061000 ms is 90061 s, shown as "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static class CallEntity {
        private final String callId;
        final int state;

        public CallEntity(String callId, int state) {
            this.callId = callId;
            this.state = state;
        }

        public String getCallId() {
            return callId;
        }
    }
}
