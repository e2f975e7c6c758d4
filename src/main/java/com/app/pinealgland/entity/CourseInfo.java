/*
 * Gathers a live course's room ids, push url, price, buyer flags, counters and member uids from
 * one JSON object, to be read through getters. parseFromJson can be called again with a partial
 * object and then updates only the keys that object carries. The setters change the follow, buy
 * and paid flags on this local copy without reparsing. Counters and flags stay the server's
 * strings; only bitrateScale becomes an int.
 */
package com.app.pinealgland.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A live course as the watch and broadcast screens load it: the chat rooms, the push url, the
 * price and the buyer's state ("1"/"0" flags), the counters and the uids of the room's members.
 */
public class CourseInfo {
    private String uid;
    private String roomId;
    private String chatRoomId;
    private String rtmpUrl;
    private String streamType;
    private String price;
    private String isBuy;
    private String isPaid;
    private String isFollow;
    private String giftNum;
    private String praiseNum;
    private String playNum;
    private String clickNum;
    /** Bitrate of the push stream in hundreds of kbit/s. */
    private int bitrateScale;
    /**
     * Starts empty, and parseFromJson only ever replaces it with another new list, so
     * getMemberList never returns null.
     */
    private List<String> memberList = new ArrayList<>();

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parseFromJson(JSONObject object) throws JSONException {
        // A JSONException from any key stops the parse midway, and the fields assigned before it
        // keep their new values.
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("roomId")) {
            roomId = object.getString("roomId");
        }
        if (object.has("chatRoomId")) {
            chatRoomId = object.getString("chatRoomId");
        }
        if (object.has("rtmpUrl")) {
            rtmpUrl = object.getString("rtmpUrl");
        }
        if (object.has("streamType")) {
            streamType = object.getString("streamType");
        }
        if (object.has("price")) {
            price = object.getString("price");
        }
        if (object.has("isBuy")) {
            isBuy = object.getString("isBuy");
        }
        if (object.has("isPaid")) {
            isPaid = object.getString("isPaid");
        }
        if (object.has("isFollow")) {
            isFollow = object.getString("isFollow");
        }
        if (object.has("giftNum")) {
            giftNum = object.getString("giftNum");
        }
        if (object.has("praiseNum")) {
            praiseNum = object.getString("praiseNum");
        }
        if (object.has("playNum")) {
            playNum = object.getString("playNum");
        }
        if (object.has("clickNum")) {
            clickNum = object.getString("clickNum");
        }
        // optInt converts a numeric string, so "8" becomes 8 (800 kbit/s). A value it cannot
        // convert gives 0. If the key never arrives, the field keeps its default of 0.
        if (object.has("bitrateScale")) {
            bitrateScale = object.optInt("bitrateScale");
        }
        // A fresh list replaces the old one, so a second parse does not append to the earlier
        // members. A list the getter handed out before still holds the old uids. getJSONArray
        // throws if "memberList" is not an array.
        if (object.has("memberList")) {
            memberList = new ArrayList<>();
            JSONArray members = object.getJSONArray("memberList");
            for (int i = 0; i < members.length(); i++) {
                memberList.add(members.getString(i));
            }
        }
    }

    public String getUid() {
        return uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getPrice() {
        return price;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getClickNum() {
        return clickNum;
    }

    /** "1" when the viewer follows the anchor. */
    public String isFollowed() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public int getBitrateScale() {
        return bitrateScale;
    }

    /**
     * Returns the list itself, so changes the caller makes show up here until a parse with
     * "memberList" replaces it.
     */
    public List<String> getMemberList() {
        return memberList;
    }
}
