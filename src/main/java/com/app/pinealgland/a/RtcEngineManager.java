/*
 * Owns one Agora RtcEngine for the process and turns its callbacks into Messages for
 * EventDispatcher, so listeners get engine events on the main thread. The engine is created on
 * first use with APP_ID and one shared event handler, and recreateEngine swaps in a new one. Both
 * methods are synchronized, so callers on different threads get the same current engine.
 */
package com.app.pinealgland.a;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * 持有Agora引擎，并把引擎的回调变成 EventDispatcher 的事件码。
 */
public class RtcEngineManager {

    /** Agora后台分配的应用ID(占位设置) */
    public static String APP_ID = "YOUR_AGORA_APP_ID";

    /** 对方加入了频道(接通) */
    public static final int EVENT_USER_JOINED = 8217;
    /** 对方离开了频道 */
    public static final int EVENT_USER_OFFLINE = 8224;
    /** 自己离开了频道 */
    public static final int EVENT_LEAVE_CHANNEL = 8225;
    /** 自己加入频道成功 */
    public static final int EVENT_JOIN_SUCCESS = 8226;
    /** 与服务器的连接断了 */
    public static final int EVENT_CONNECTION_LOST = 8227;
    /** 引擎报错，obj 为错误码 */
    public static final int EVENT_ERROR = 8228;

    private static RtcEngineManager instance;

    /**
     * The application context when there is one, so the singleton does not keep an Activity alive.
     */
    private final Context context;
    /**
     * One handler object is passed to every engine created, so events from a recreated engine are
     * dispatched the same way.
     */
    private final IRtcEngineEventHandler eventHandler = new EngineEventHandler();
    private RtcEngine engine;

    private RtcEngineManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first context passed in is kept; the context given on later calls is ignored.
     */
    public static synchronized RtcEngineManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new RtcEngineManager(app != null ? app : context);
        }
        return instance;
    }

    public synchronized RtcEngine getEngine() {
        if (engine == null) {
            engine = RtcEngine.create(context, APP_ID, eventHandler);
        }
        return engine;
    }

    /** 换一个新引擎(用新的频道key加入时) */
    public synchronized RtcEngine recreateEngine() {
        // Unlike getEngine, this always creates a new engine and makes it the one getEngine
        // returns from then on.
        engine = RtcEngine.create(context, APP_ID, eventHandler);
        return engine;
    }

    private static void dispatch(int what, Object obj) {
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        // obtainMessage sets what and obj, and sendMessage queues them for handleMessage on the
        // main looper, so engine callbacks never reach listeners directly on the engine's own
        // thread.
        dispatcher.sendMessage(dispatcher.obtainMessage(what, obj));
    }

    /**
     * Each callback sends one event code; obj carries the channel name, the remote uid, the leave
     * stats or the error code, or null for a lost connection.
     */
    static class EngineEventHandler extends IRtcEngineEventHandler {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            dispatch(EVENT_JOIN_SUCCESS, channel);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            dispatch(EVENT_USER_JOINED, uid);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            dispatch(EVENT_USER_OFFLINE, uid);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            dispatch(EVENT_LEAVE_CHANNEL, stats);
        }

        @Override
        public void onConnectionLost() {
            dispatch(EVENT_CONNECTION_LOST, null);
        }

        @Override
        public void onError(int err) {
            dispatch(EVENT_ERROR, err);
        }
    }
}
