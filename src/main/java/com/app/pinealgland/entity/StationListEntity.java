/*
 * Describes one radio programme, either read from the server list by parse or built with the
 * setters for a downloaded copy, and passes between Android components as a Parcelable.
 * writeToParcel writes all eleven fields in a fixed order and the Parcel constructor reads them
 * back in exactly that order, with CREATOR as the entry point the platform uses to rebuild an
 * object. path is never read from JSON, so it arrives only through setPath or a parcel.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A programme of the radio list, or one downloaded to the phone (type "0", with the local path).
 * total is the length in seconds; typeName and color are its category label. The keys of the
 * cover and play count are "lock_pic" and "play_num", as in AudioEntity.
 */
public class StationListEntity implements Parcelable {
    private String id;
    private String type;
    private String typeName;
    private String color;
    private String topic;
    private String username;
    private String lockPic;
    private String playNum;
    private String total;
    private String url;
    /**
     * Local file path; parse never sets it, so for a server item it stays null unless setPath is
     * called, and no getter reads it back.
     */
    private String path;

    public StationListEntity() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later value into the wrong field.
     */
    protected StationListEntity(Parcel in) {
        id = in.readString();
        type = in.readString();
        typeName = in.readString();
        color = in.readString();
        topic = in.readString();
        username = in.readString();
        lockPic = in.readString();
        playNum = in.readString();
        total = in.readString();
        url = in.readString();
        path = in.readString();
    }

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        // Calling parse on an object that is already filled merges the data: present keys
        // overwrite, missing keys keep earlier values, and path is never touched.
        if (object.has("id")) {
            id = object.getString("id");
        }
        if (object.has("type")) {
            type = object.getString("type");
        }
        if (object.has("typeName")) {
            typeName = object.getString("typeName");
        }
        if (object.has("color")) {
            color = object.getString("color");
        }
        if (object.has("topic")) {
            topic = object.getString("topic");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        if (object.has("lock_pic")) {
            lockPic = object.getString("lock_pic");
        }
        if (object.has("play_num")) {
            playNum = object.getString("play_num");
        }
        // Stored as sent, for example "185" for a programme of just over three minutes, with no
        // conversion to a number.
        if (object.has("total")) {
            total = object.getString("total");
        }
        if (object.has("url")) {
            url = object.getString("url");
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getColor() {
        return color;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLockPic() {
        return lockPic;
    }

    public void setLockPic(String lockPic) {
        this.lockPic = lockPic;
    }

    public String getPlayNum() {
        return playNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor; all the content is plain strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: id first and path last, matched one to one by the
        // Parcel constructor.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(typeName);
        dest.writeString(color);
        dest.writeString(topic);
        dest.writeString(username);
        dest.writeString(lockPic);
        dest.writeString(playNum);
        dest.writeString(total);
        dest.writeString(url);
        dest.writeString(path);
    }

    /**
     * Parcelable requires a public static field named CREATOR; the platform looks it up to rebuild
     * objects through the Parcel constructor.
     */
    public static final Creator<StationListEntity> CREATOR = new Creator<StationListEntity>() {
        @Override
        public StationListEntity createFromParcel(Parcel in) {
            return new StationListEntity(in);
        }

        @Override
        public StationListEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new StationListEntity[size];
        }
    };
}
