// Stand-in for the yuntongxun (ECSDK) VoIP SDK (not served by any registry): a camera and its capture capabilities.
package com.yuntongxun.ecsdk;

public class CameraInfo {
    public int index;
    public CameraCapability[] caps;

    public CameraInfo(int index, CameraCapability[] caps) {
        this.index = index;
        this.caps = caps;
    }
}
