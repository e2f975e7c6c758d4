// Stand-in for the yuntongxun (ECSDK) VoIP SDK (not served by any registry): a user's online state.
package com.yuntongxun.ecsdk;

public class ECUserState {
    public enum DeviceType { ANDROID_PHONE }

    private final boolean online;
    private final DeviceType deviceType;

    public ECUserState(boolean online, DeviceType deviceType) {
        this.online = online;
        this.deviceType = deviceType;
    }

    public boolean isOnline() {
        return online;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
