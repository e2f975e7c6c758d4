/*
 * Playback commands: play, pause, stop, seek to an int position, release.
 */
package com.app.pinealgland.fragment.view;

/**
 * 播放操作
 */
public interface PlayerView {
    void play();
    void seekTo(int seek);
    void pause();
    void stop();
    void release();
}
