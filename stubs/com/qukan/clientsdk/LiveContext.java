// Stand-in for the qukan live SDK's camera and push context (not served by any registry): no camera, encoder or network; startCamera takes the size from the size index, and startLive reports 9999006 (started) to ClientSdk's handlers, or 9999005 when no app key was set.
package com.qukan.clientsdk;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public class LiveContext {

    public static class MediaInfo {
        public int videoDstWidth;
        public int videoDstHeight;
    }

    private static final int[][] SIZES = {{320, 240}, {480, 360}, {640, 480}, {1280, 720}};

    private final MediaInfo mediaInfo = new MediaInfo();
    private boolean cameraStarted, live, closed;
    private String rtmpUrl;

    /** No video is encoded, so the logo is not drawn anywhere. */
    public static void setLogoInfo(int type, int width, int height, byte[] data, int offset, int length) {
    }

    /** A front and a back camera are modelled. */
    public static boolean switchCameraSupport() {
        return true;
    }

    /** No audio is captured. */
    public static void setAudioGainControl(int gain) {
    }

    /** orientation 1 is portrait: the output is then taller than wide. */
    public boolean startCamera(SurfaceHolder holder, int cameraSize, int bitrate, int fps, int cameraId, int orientation) {
        if (closed) {
            return false;
        }
        int[] size = SIZES[cameraSize >= 0 && cameraSize < SIZES.length ? cameraSize : 2];
        boolean portrait = orientation == 1;
        mediaInfo.videoDstWidth = portrait ? size[1] : size[0];
        mediaInfo.videoDstHeight = portrait ? size[0] : size[1];
        cameraStarted = true;
        return true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    /** No real camera is opened. */
    public Camera getCamera() {
        return null;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void startRtmp(String url, int timeoutMs) {
        rtmpUrl = url;
    }

    public void stopRtmp() {
        rtmpUrl = null;
    }

    public void startLive(boolean audioEnabled, boolean mirror, String encodeProfile, String recordPath) {
        if (!cameraStarted || live) {
            return;
        }
        if (!ClientSdk.hasAppKey()) {
            ClientSdk.send(9999005);
            return;
        }
        live = true;
        ClientSdk.send(9999006);
    }

    public void stopLive() {
        live = false;
    }

    public void close() {
        stopLive();
        stopCamera();
        stopRtmp();
        closed = true;
    }
}
