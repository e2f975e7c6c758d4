/*
 * Data for one live room, all held as strings. It covers identity, host, ticket price, schedule,
 * status, popularity, stream addresses and playback details. fromJson copies every key that is
 * present and leaves the rest untouched, so one instance can be refreshed from a partial JSON
 * object. Most fields also have setters. maxPopularity and the fields from liveStatus through
 * viewerCount have getters only, so fromJson is their only writer. Nothing is converted or
 * validated here; callers decide how to read values such as price, popularity or viewerCount.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoom {
    private String id;//直播 ID
    /**
     * 直播间标题
     */
    private String title;
    private String description;//直播介绍
    private String uid;//主播uid
    private String username;//主播名称
    private String topic;//话题
    /**
     * Kept exactly as received, so "9.9" stays "9.9"; any numeric conversion is left to callers.
     */
    private String price;//门票
    private String startTime;//直播开始时间
    private String status;//直播状态
    /**
     * Read from the "tag" key when present, with a getter and setter but no transformation.
     */
    private String tag;
    private String type;//直播类型
    private String foreDuration;//预告直播时长
    private String popularity;//人气
    /**
     * No setter exists for this field, so only fromJson assigns it; it stays null until a parsed
     * object carries the key.
     */
    private String maxPopularity;//最高人气
    private String pic;//直播间封面
    private String foreUrl;//预告视频语音地址
    private String foreCapture;
    private String aipaiUrl;
    private String pushUrl;//推流地址
    private String hlsUrl;//HLS地址
    private String hdlUrl;//HDL地址
    private String groupId;//群组id
    private String recordedTime;//回放开始时间
    private String subType;
    private String subAddress;
    private String capture;
    /**
     * These nine fields have no setters. After construction they stay null until fromJson finds
     * their keys.
     */
    private String liveStatus;//公开课直播状态
    private String liveType;//公开课直播类型
    private String typeName;//类型名称
    private String content;//公开课介绍
    private String playbackUrl;//回放地址
    private String playbackDuration;//回放时长
    private String buyType;//购买方式
    private String buyUrl;//网页购买地址
    private String viewerCount;//观看人数

    /**
     * Returns null when no parsed object has carried liveStatus.
     */
    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getPlaybackDuration() {
        return playbackDuration;
    }

    public String getBuyType() {
        return buyType;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public String getViewerCount() {
        return viewerCount;
    }

    public String getCapture() {
        return capture;
    }

    public void setCapture(String capture) {
        this.capture = capture;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getSubAddress() {
        return subAddress;
    }

    public void setSubAddress(String subAddress) {
        this.subAddress = subAddress;
    }

    public String getAipaiUrl() {
        return aipaiUrl;
    }

    public void setAipaiUrl(String aipaiUrl) {
        this.aipaiUrl = aipaiUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public String getHdlUrl() {
        return hdlUrl;
    }

    public void setHdlUrl(String hdlUrl) {
        this.hdlUrl = hdlUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRecordedTime() {
        return recordedTime;
    }

    public void setRecordedTime(String recordedTime) {
        this.recordedTime = recordedTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getForeDuration() {
        return foreDuration;
    }

    public void setForeDuration(String foreDuration) {
        this.foreDuration = foreDuration;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    /**
     * Read-only accessor; the value comes only from the "maxPopularity" key.
     */
    public String getMaxPopularity() {
        return maxPopularity;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getForeUrl() {
        return foreUrl;
    }

    public void setForeUrl(String foreUrl) {
        this.foreUrl = foreUrl;
    }

    public String getForeCapture() {
        return foreCapture;
    }

    public void setForeCapture(String foreCapture) {
        this.foreCapture = foreCapture;
    }

    /**
     * Each of the 35 keys is checked with has() before reading, so absent keys keep their earlier
     * values. For example, a refresh object holding only popularity "120" changes popularity and
     * nothing else.
     */
    public void fromJson(JSONObject j) {
        // A JSONException is printed and swallowed. Keys read before it are applied, later keys
        // are skipped, and the caller gets no signal.
        try {
            if (j.has("id")) {
                this.id = j.getString("id");
            }
            if (j.has("title")) {
                this.title = j.getString("title");
            }
            if (j.has("description")) {
                this.description = j.getString("description");
            }
            if (j.has("uid")) {
                this.uid = j.getString("uid");
            }
            if (j.has("username")) {
                this.username = j.getString("username");
            }
            if (j.has("topic")) {
                this.topic = j.getString("topic");
            }
            if (j.has("price")) {
                this.price = j.getString("price");
            }
            if (j.has("startTime")) {
                this.startTime = j.getString("startTime");
            }
            if (j.has("status")) {
                this.status = j.getString("status");
            }
            if (j.has("tag")) {
                this.tag = j.getString("tag");
            }
            // type, subType, liveType and status are separate fields, and this method does not
            // reconcile them with each other.
            if (j.has("type")) {
                this.type = j.getString("type");
            }
            if (j.has("foreDuration")) {
                this.foreDuration = j.getString("foreDuration");
            }
            if (j.has("popularity")) {
                this.popularity = j.getString("popularity");
            }
            if (j.has("maxPopularity")) {
                this.maxPopularity = j.getString("maxPopularity");
            }
            if (j.has("pic")) {
                this.pic = j.getString("pic");
            }
            if (j.has("foreUrl")) {
                this.foreUrl = j.getString("foreUrl");
            }
            if (j.has("foreCapture")) {
                this.foreCapture = j.getString("foreCapture");
            }
            if (j.has("aipaiUrl")) {
                this.aipaiUrl = j.getString("aipaiUrl");
            }
            // The push, HLS and HDL addresses are stored independently. A reply that omits one
            // keeps the previous address for that one.
            if (j.has("pushUrl")) {
                this.pushUrl = j.getString("pushUrl");
            }
            if (j.has("hlsUrl")) {
                this.hlsUrl = j.getString("hlsUrl");
            }
            if (j.has("hdlUrl")) {
                this.hdlUrl = j.getString("hdlUrl");
            }
            if (j.has("groupId")) {
                this.groupId = j.getString("groupId");
            }
            if (j.has("recordedTime")) {
                this.recordedTime = j.getString("recordedTime");
            }
            if (j.has("subType")) {
                this.subType = j.getString("subType");
            }
            if (j.has("subAddress")) {
                this.subAddress = j.getString("subAddress");
            }
            if (j.has("capture")) {
                this.capture = j.getString("capture");
            }
            // From here on the keys fill the fields that have no setters.
            if (j.has("liveStatus")) {
                this.liveStatus = j.getString("liveStatus");
            }
            if (j.has("liveType")) {
                this.liveType = j.getString("liveType");
            }
            if (j.has("typeName")) {
                this.typeName = j.getString("typeName");
            }
            if (j.has("content")) {
                this.content = j.getString("content");
            }
            if (j.has("playbackUrl")) {
                this.playbackUrl = j.getString("playbackUrl");
            }
            if (j.has("playbackDuration")) {
                this.playbackDuration = j.getString("playbackDuration");
            }
            if (j.has("buyType")) {
                this.buyType = j.getString("buyType");
            }
            if (j.has("buyUrl")) {
                this.buyUrl = j.getString("buyUrl");
            }
            if (j.has("viewerCount")) {
                this.viewerCount = j.getString("viewerCount");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
