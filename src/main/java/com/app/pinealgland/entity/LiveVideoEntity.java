/*
 * Holds one entry of the user's own lives list, filled by parseFromJson from a server object and
 * read back through getters. All 24 values are copied as text, including the codes and counts.
 * Callers therefore compare codes such as status or liveStatus as strings and convert durations,
 * prices and counts themselves. There are no setters, so parsing is the only way the state
 * changes, and a later call with a partial object updates just the keys it carries.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the user's own lives or specials (my lives list), with its review state: status "0"
 * in review, "1" passed, "-1" refused, "10" published; liveStatus "0" not started, "2" on air,
 * "1" ended, "3" a special of videoCount videos; isPause "1" paused; playStatus "1" replay over.
 */
public class LiveVideoEntity {
    private String id;
    private String uid;
    private String username;
    private String title;
    private String description;
    private String type;
    /**
     * status, liveStatus, isPause and playStatus are each parsed from their own key, and nothing
     * here checks that their combination is consistent.
     */
    private String status;
    private String liveStatus;
    private String isPause;
    private String playStatus;
    /**
     * startTime, recordedTime and duration are stored in whatever text form the server sends; no
     * parsing or unit conversion happens here.
     */
    private String startTime;
    private String recordedTime;
    private String duration;
    private String videoCount;
    private String price;
    private String maxPopularity;
    private String pic;
    /**
     * capture and the fore values are each read from their own key, so any of them can be set
     * while the others stay null.
     */
    private String capture;
    private String foreCapture;
    private String foreUrl;
    private String foreDuration;
    /**
     * aipaiUrl and hdlUrl are kept as given; the entity does not choose between them.
     */
    private String aipaiUrl;
    private String hdlUrl;
    private String groupId;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parseFromJson(JSONObject object) throws JSONException {
        // Every key is optional. For example, an object holding only {"status":"1"} changes status
        // and leaves the other 23 fields as they were, which lets one instance take a status
        // update in place.
        if (object.has("id")) {
            id = object.getString("id");
        }
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        if (object.has("title")) {
            title = object.getString("title");
        }
        if (object.has("description")) {
            description = object.getString("description");
        }
        if (object.has("type")) {
            type = object.getString("type");
        }
        if (object.has("status")) {
            status = object.getString("status");
        }
        if (object.has("liveStatus")) {
            liveStatus = object.getString("liveStatus");
        }
        if (object.has("isPause")) {
            isPause = object.getString("isPause");
        }
        if (object.has("playStatus")) {
            playStatus = object.getString("playStatus");
        }
        if (object.has("startTime")) {
            startTime = object.getString("startTime");
        }
        if (object.has("recordedTime")) {
            recordedTime = object.getString("recordedTime");
        }
        if (object.has("duration")) {
            duration = object.getString("duration");
        }
        if (object.has("videoCount")) {
            videoCount = object.getString("videoCount");
        }
        if (object.has("price")) {
            price = object.getString("price");
        }
        if (object.has("maxPopularity")) {
            maxPopularity = object.getString("maxPopularity");
        }
        if (object.has("pic")) {
            pic = object.getString("pic");
        }
        if (object.has("capture")) {
            capture = object.getString("capture");
        }
        if (object.has("foreCapture")) {
            foreCapture = object.getString("foreCapture");
        }
        if (object.has("foreUrl")) {
            foreUrl = object.getString("foreUrl");
        }
        if (object.has("foreDuration")) {
            foreDuration = object.getString("foreDuration");
        }
        if (object.has("aipaiUrl")) {
            aipaiUrl = object.getString("aipaiUrl");
        }
        if (object.has("hdlUrl")) {
            hdlUrl = object.getString("hdlUrl");
        }
        if (object.has("groupId")) {
            groupId = object.getString("groupId");
        }
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getIsPause() {
        return isPause;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getRecordedTime() {
        return recordedTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public String getPrice() {
        return price;
    }

    public String getMaxPopularity() {
        return maxPopularity;
    }

    public String getPic() {
        return pic;
    }

    public String getCapture() {
        return capture;
    }

    public String getForeCapture() {
        return foreCapture;
    }

    public String getForeUrl() {
        return foreUrl;
    }

    public String getForeDuration() {
        return foreDuration;
    }

    public String getAipaiUrl() {
        return aipaiUrl;
    }

    public String getHdlUrl() {
        return hdlUrl;
    }

    public String getGroupId() {
        return groupId;
    }
}
