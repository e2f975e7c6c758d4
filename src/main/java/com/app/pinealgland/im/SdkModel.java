/*
 * Settings source for the chat SDK. Subclasses must supply the app key, package name, SDK version,
 * contact and group block checks, and the notification, sound, speaker and vibrate switches. The
 * other options have fixed defaults: sync, auto-accept, read acks and roaming are off and
 * notify-on-receive is on. A subclass changes them by overriding.
 */
package com.app.pinealgland.im;

public abstract class SdkModel {
    public abstract String getAppKey();

    public abstract String getAppPackageName();

    public abstract String getSdkVersion();

    public abstract boolean isContactBlocked(String username);

    public boolean isContactSyncEnabled() {
        return false;
    }

    public boolean isAutoAcceptFriend() {
        return false;
    }

    public abstract boolean isGroupBlocked(String groupId);

    public boolean isGroupSyncEnabled() {
        return false;
    }

    public abstract boolean isNotificationEnabled();

    public boolean isNotifyOnReceive() {
        return true;
    }

    public boolean isReadAckEnabled() {
        return false;
    }

    public boolean isRoamingEnabled() {
        return false;
    }

    public abstract boolean isSoundEnabled();

    public abstract boolean isSpeakerEnabled();

    public abstract boolean isVibrateEnabled();

    /**
     * Each setter pairs with the matching is...Enabled getter; storing the value is left to the
     * subclass.
     */
    public abstract void setNotificationEnabled(boolean enabled);

    public abstract void setSoundEnabled(boolean enabled);

    public abstract void setSpeakerEnabled(boolean enabled);

    public abstract void setVibrateEnabled(boolean enabled);
}
