/*
 * An empty class with only a no-argument constructor.
 */
package com.app.pinealgland.zhibowatch.widget;

/**
 * Playback settings of the live player screen. The screen keeps a field of this type but sets
 * and reads no setting yet.
 */
public class Settings {
    public Settings() {
    }
}
