/*
 * Static, single countdown. start schedules a CountdownTask every second on one shared Timer and
 * replaces any task already running. cancel stops the task but keeps the Timer for reuse.
 */
package com.app.pinealgland.utils;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
    static long    startTime;
    /**
     * Seconds already counted before startTime. start never resets this value, so set it before
     * calling start to resume a countdown.
     */
    static long      elapsedSeconds;
    private static Timer timer;
    private static TimerTask task;

    public static long getElapsedSeconds() {
        return elapsedSeconds;
    }

    public static void setElapsedSeconds(long elapsedSeconds) {
        CountdownTimer.elapsedSeconds = elapsedSeconds;
    }

    /**
     * 取消计时器
     */
    public static void cancel(){
        if (task!=null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 开始计时器
     */
    public static void start(int durationSeconds, TickListener tickListener){
        if (timer == null){
            timer = new Timer();
        }
        if (task!=null){
            task.cancel();
            task = null;
        }
        startTime = System.currentTimeMillis();
        task = new CountdownTask(durationSeconds, tickListener);
        // The first tick comes after one second, and ticks run on the Timer's own thread rather
        // than the caller's.
        timer.scheduleAtFixedRate(task, 1000, 1000);
    }

    public interface TickListener{
        void onTick(String tick, long elapsed);
    }
}
