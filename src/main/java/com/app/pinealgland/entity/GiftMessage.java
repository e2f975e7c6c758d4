/*
 * Gift message carrying sender uid and name, text, time and gift type, parsed from JSON. icon,
 * enabled, count, quantity and label are not read by fromJson and change only through their
 * setters, starting at null, false or 0.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftMessage {
    private String uid;
    private String username;
    private String time;
    private String text;
    private String icon;
    private boolean enabled;
    private int count;
    private int quantity;
    private String label;
    private String giftType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * All five keys are optional and absent ones keep their earlier values. A JSONException is
     * printed and swallowed. Keys read before it stay applied and later ones are skipped, and the
     * caller cannot tell a partial parse from a full one.
     */
    public void fromJson(JSONObject j) {
        try {
            if (j.has("uid")) {
                this.uid = j.getString("uid");
            }
            if (j.has("username")) {
                this.username = j.getString("username");
            }
            if (j.has("text")) {
                this.text = j.getString("text");
            }
            if (j.has("time")) {
                this.time = j.getString("time");
            }
            if (j.has("giftType")) {
                this.giftType = j.getString("giftType");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
