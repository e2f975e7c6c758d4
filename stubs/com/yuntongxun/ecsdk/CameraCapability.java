// Stand-in for the yuntongxun (ECSDK) VoIP SDK (not served by any registry): one capture size of a camera.
package com.yuntongxun.ecsdk;

public class CameraCapability {
    public int index;
    public int width;
    public int height;
    public int maxFPS;

    public CameraCapability(int index, int width, int height, int maxFPS) {
        this.index = index;
        this.width = width;
        this.height = height;
        this.maxFPS = maxFPS;
    }
}
