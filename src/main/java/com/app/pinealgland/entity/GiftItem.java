/*
 * Fills one gift from JSON through parse, mapping server keys to fields with other names: username
 * to name, date to time, num to diamondNum and action to giveText. The checked flag is never
 * touched by parse. It starts false, changes only through setChecked, and keeps a selection when
 * the same item is parsed again.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift received or sent (property/myGiftV16, the same answer MessageGift reads): status "0" can
 * still be exchanged, "1" was exchanged; checked is the selection for an exchange.
 */
public class GiftItem {
    private String id;
    private String money;
    private String uid;
    private String name;
    private String time;
    private String content;
    private String diamondNum;
    private String giveText;
    private String status;
    /**
     * Client-side only; it has no JSON key and no default other than false.
     */
    private boolean checked;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("id")) {
            id = object.getString("id");
        }
        if (object.has("money")) {
            money = object.getString("money");
        }
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        // The key and field names differ here and below, so renaming a field does not change which
        // key is read.
        if (object.has("username")) {
            name = object.getString("username");
        }
        if (object.has("date")) {
            time = object.getString("date");
        }
        if (object.has("content")) {
            content = object.getString("content");
        }
        if (object.has("num")) {
            diamondNum = object.getString("num");
        }
        if (object.has("action")) {
            giveText = object.getString("action");
        }
        // Kept as the server's text, so compare it with "0" or "1" as strings.
        if (object.has("status")) {
            status = object.getString("status");
        }
    }

    /** The gift's id, sent as one of "giftIds" when it is exchanged. */
    public String getId() {
        return id;
    }

    /** What the gift is worth in yuan when exchanged. */
    public String getMoney() {
        return money;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getDiamondNum() {
        return diamondNum;
    }

    public String getGiveText() {
        return giveText;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
