/*
 * Holds one voice entry: its id, status, url, total, date and the user it belongs to. It is filled
 * from JSON by parse and passed between Android components as a Parcelable. parse treats every
 * scalar key as optional, but it always requires a nested "userInfo" object. The Parcel
 * constructor reads values in the same order writeToParcel writes them: id, status, url, total,
 * date, then userInfo. That order differs from the order the fields are declared.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceEntity implements Parcelable {
    public static final Creator<VoiceEntity> CREATOR = new VoiceEntityCreator();
    private String date;
    private String url;
    private String id;
    private String status;
    private String total;
    private CommentEntity.UserInfo userInfo;

    public VoiceEntity() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public CommentEntity.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CommentEntity.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The scalar keys are optional and keep prior values when absent. "userInfo" is required:
     * getJSONObject throws JSONException if it is missing, after the scalars are already assigned.
     */
    public void parse(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("total")) {
            total = jsonObject.getString("total");
        }

        if (jsonObject.has("id")) {
            id = jsonObject.getString("id");
        }

        if (jsonObject.has("status")) {
            status = jsonObject.getString("status");
        }

        if (jsonObject.has("url")) {
            url = jsonObject.getString("url");
        }

        if (jsonObject.has("date")) {
            date = jsonObject.getString("date");
        }
        // The old userInfo is replaced before the nested object is read. If that read fails, the
        // entity is left holding a new UserInfo that parse never filled.
        userInfo = new CommentEntity.UserInfo();
        userInfo.parse(jsonObject.getJSONObject("userInfo"));
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order id, status, url, total, date, userInfo must match the Parcel constructor exactly,
     * because Parcel values are read back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(url);
        dest.writeString(total);
        dest.writeString(date);
        dest.writeParcelable(userInfo, flags);
    }

    /**
     * Reads in the write order, so a field added to writeToParcel must be added at the same
     * position here.
     */
    public VoiceEntity(Parcel in) {
        id = in.readString();
        status = in.readString();
        url = in.readString();
        total = in.readString();
        date = in.readString();
        userInfo = (CommentEntity.UserInfo) in.readParcelable(CommentEntity.UserInfo.class.getClassLoader());
    }
}
