// Stand-in for the yuntongxun (ECSDK) VoIP SDK (not served by any registry): call settings kept in memory; two cameras (front, back) with eight capture sizes each; no audio or video.
package com.yuntongxun.ecsdk;

import android.view.SurfaceView;

public class ECVoIPSetupManager {
    private static final int[][] SIZES = {
            {176, 144}, {320, 240}, {352, 288}, {480, 360}, {640, 360}, {640, 480}, {960, 540}, {1280, 720}};

    private boolean mute;
    private boolean loudSpeaker;
    private VoIPCallUserInfo userInfo;
    private boolean incomingSound, outgoingSound, disconnectSound, needCapture;
    private SurfaceView firstView, secondView;
    private int bitRates;
    private boolean outgoingRingEnabled;
    private String outgoingRingUrl;
    private int cameraIndex = -1, capabilityIndex, fps;

    ECVoIPSetupManager() {
    }

    public void setVoIPCallUserInfo(VoIPCallUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean getMuteStatus() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean getLoudSpeakerStatus() {
        return loudSpeaker;
    }

    public void enableLoudSpeaker(boolean enable) {
        loudSpeaker = enable;
    }

    public void setIncomingSoundEnabled(boolean enabled) {
        incomingSound = enabled;
    }

    public void setOutgoingSoundEnabled(boolean enabled) {
        outgoingSound = enabled;
    }

    public void setDisconnectSoundEnabled(boolean enabled) {
        disconnectSound = enabled;
    }

    public void setVideoView(SurfaceView first, SurfaceView second) {
        firstView = first;
        secondView = second;
    }

    public CameraInfo[] getCameraInfos() {
        // Gives the same two cameras and eight sizes at 15 fps on any device, whereas the ECSDK
        // lists the device's own cameras.
        CameraInfo[] cameras = new CameraInfo[2];
        for (int c = 0; c < cameras.length; c++) {
            CameraCapability[] caps = new CameraCapability[SIZES.length];
            for (int i = 0; i < caps.length; i++) {
                caps[i] = new CameraCapability(i, SIZES[i][0], SIZES[i][1], 15);
            }
            cameras[c] = new CameraInfo(c, caps);
        }
        return cameras;
    }

    /** rotate: degrees, or null for the device's own. */
    public void selectCamera(int cameraIndex, int capabilityIndex, int fps, Integer rotate, boolean force) {
        // rotate and force are ignored and no camera is opened.
        this.cameraIndex = cameraIndex;
        this.capabilityIndex = capabilityIndex;
        this.fps = fps;
    }

    public void setVideoBitRates(int bitRates) {
        this.bitRates = bitRates;
    }

    public void setOutGoingRingUrl(boolean enabled, String url) {
        outgoingRingEnabled = enabled;
        outgoingRingUrl = url;
    }

    public void setNeedCapture(boolean needCapture) {
        this.needCapture = needCapture;
    }
}
