/*
 * Holds one comment and its author, filled either by parse from a server JSON object or through
 * the setters for a comment the user just posted. The comment's own fields are plain strings; the
 * author is a nested UserInfo that parses its part of the JSON and whose picture is an Entity.Pic
 * built from the "pic" object. Only UserInfo is Parcelable, so an author can be passed between
 * Android components while the comment itself cannot.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A comment on a topic, a voice or a listener, with its author under "userInfo". Comments the
 * user just wrote are built locally with the setters.
 */
public class CommentEntity {
    private String id;
    private String uid;
    private String content;
    private String time;
    private String addTime;
    /**
     * count has no setter; only parse fills it.
     */
    private String count;
    private UserInfo userInfo;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("id")) {
            id = object.getString("id");
        }
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("content")) {
            content = object.getString("content");
        }
        if (object.has("time")) {
            time = object.getString("time");
        }
        if (object.has("addTime")) {
            addTime = object.getString("addTime");
        }
        if (object.has("count")) {
            count = object.getString("count");
        }
        // A fresh UserInfo is made on each parse that has the key, so an author from an earlier
        // parse is replaced, not merged; getJSONObject throws if "userInfo" is not an object,
        // after the other fields were already set.
        if (object.has("userInfo")) {
            userInfo = new UserInfo();
            userInfo.parse(object.getJSONObject("userInfo"));
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCount() {
        return count;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The author of a comment or a voice.
     */
    public static class UserInfo implements Parcelable {
        private String uid;
        private String name;
        private String sex;
        private Entity.Pic pic;

        public UserInfo() {
        }

        /**
         * Reads in the order writeToParcel writes: uid, name, sex, then pic; the two must change
         * together.
         */
        protected UserInfo(Parcel in) {
            uid = in.readString();
            name = in.readString();
            sex = in.readString();
            // The class loader lets readParcelable find Entity.Pic's CREATOR; a pic written as
            // null comes back null.
            pic = in.readParcelable(Entity.Pic.class.getClassLoader());
        }

        public void parse(JSONObject object) throws JSONException {
            if (object.has("uid")) {
                uid = object.getString("uid");
            }
            if (object.has("name")) {
                name = object.getString("name");
            }
            if (object.has("sex")) {
                sex = object.getString("sex");
            }
            // A present "pic" key replaces any earlier picture with a new Entity.Pic.
            if (object.has("pic")) {
                pic = new Entity.Pic(object.getJSONObject("pic"));
            }
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public Entity.Pic getPic() {
            return pic;
        }

        public void setPic(Entity.Pic pic) {
            this.pic = pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(name);
            dest.writeString(sex);
            // writeParcelable records pic's class name before its data, which is why the reading
            // side passes a class loader.
            dest.writeParcelable(pic, flags);
        }

        /**
         * Lets Android rebuild a UserInfo from a Parcel, for instance when it travels in an
         * Intent.
         */
        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel in) {
                return new UserInfo(in);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }
}
