/*
 * Holds a followed user's id and name, set and read through plain accessors with no parsing.
 */
package com.app.pinealgland.entity;

/**
 * A followed user a card can be sent to.
 */
public class FollowUserEntity {
    private String fuid;
    private String fusername;

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getFusername() {
        return fusername;
    }

    public void setFusername(String fusername) {
        this.fusername = fusername;
    }
}
