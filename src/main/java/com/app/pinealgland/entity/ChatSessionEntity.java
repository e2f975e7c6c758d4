/*
 * Describes one chat group for the group lists: parse copies the group's JSON fields as strings,
 * setters let a list update the id, the join state and the last message time without a new fetch,
 * and getters feed the rows. Every JSON value is kept as text, including counts and price, so
 * callers convert numbers themselves. lastMsgTime is the only field parse never touches; it stays
 * 0 until setLastMsgTime is called, so a group with no local message reads 0.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat group as the group lists show it (chatGroup/my). status "1" joined, "0" waiting for
 * approval, "-1" not joined or closed; lastMsgTime is the time of the last local message.
 */
public class ChatSessionEntity {
    /**
     * groupName, title and name come from separate keys and are never filled from one another, so
     * a row may find only one of them set.
     */
    private String groupId;
    private String groupName;
    private String title;
    private String name;
    private String avatar;
    private String intro;
    private String description;
    private String content;
    private String status;
    private String isBuild;
    private String price;
    private String ownerId;
    /**
     * Both counts stay strings; a key sent as a number is coerced by getString, e.g. 12 becomes
     * "12".
     */
    private String memberCount;
    private String remainingCount;
    private String chatExtra;
    private long lastMsgTime;

    /**
     * Keys that are absent leave the field as it was; chatExtra comes from "isBlackGroup".
     */
    public void parse(JSONObject object) throws JSONException {
        // Each key is optional; if one getString throws, the fields read before it keep their new
        // values and the rest keep their old ones.
        if (object.has("groupId")) {
            groupId = object.getString("groupId");
        }
        if (object.has("groupName")) {
            groupName = object.getString("groupName");
        }
        if (object.has("title")) {
            title = object.getString("title");
        }
        if (object.has("name")) {
            name = object.getString("name");
        }
        if (object.has("avatar")) {
            avatar = object.getString("avatar");
        }
        if (object.has("intro")) {
            intro = object.getString("intro");
        }
        if (object.has("description")) {
            description = object.getString("description");
        }
        if (object.has("content")) {
            content = object.getString("content");
        }
        if (object.has("status")) {
            status = object.getString("status");
        }
        if (object.has("isBuild")) {
            isBuild = object.getString("isBuild");
        }
        if (object.has("price")) {
            price = object.getString("price");
        }
        if (object.has("ownerId")) {
            ownerId = object.getString("ownerId");
        }
        if (object.has("memberCount")) {
            memberCount = object.getString("memberCount");
        }
        if (object.has("remainingCount")) {
            remainingCount = object.getString("remainingCount");
        }
        // The blacklist flag is stored under the name chatExtra, so getChatExtra returns the
        // "isBlackGroup" value.
        if (object.has("isBlackGroup")) {
            chatExtra = object.getString("isBlackGroup");
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    /**
     * setStatus and setState write the same field, so a change through either is seen by
     * getStatus.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsBuild() {
        return isBuild;
    }

    public String getPrice() {
        return price;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public String getRemainingCount() {
        return remainingCount;
    }

    public String getChatExtra() {
        return chatExtra;
    }

    /**
     * Sets the join state, which is the status ("0" after an application was sent).
     */
    public void setState(String state) {
        this.status = state;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }
}
