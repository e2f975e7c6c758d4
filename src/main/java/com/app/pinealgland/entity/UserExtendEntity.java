/*
 * Holds a user for the search animation, filled only through setters; the isV mark is read back
 * through getVType.
 */
package com.app.pinealgland.entity;

import android.graphics.Bitmap;

/**
 * A user shown on the search animation: name, uid, the "V" mark (isV "1") and the decoded
 * avatar.
 */
public class UserExtendEntity {
    private String uid;
    private String username;
    private String isV;
    /**
     * Holds the decoded bitmap itself rather than a URL, so each instance keeps the image in
     * memory while it is referenced.
     */
    private Bitmap avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIsV(String isV) {
        this.isV = isV;
    }

    /** The V mark type, which is isV. */
    public String getVType() {
        return isV;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }
}
