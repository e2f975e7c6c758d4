/*
 * Holds the other party of a chat as strings and moves it between Android components as a
 * Parcelable. An instance comes either from the empty constructor followed by parse on the JSON
 * user object, or from CREATOR, which reads a Parcel written by writeToParcel; setters let a
 * screen change uid, name, type, verified flag and follow flag locally. writeToParcel and the
 * Parcel constructor must list the fourteen fields in the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The other party of a chat ("user" of the chat detail). offline "1" means offline; serviceText
 * "1" busy serving, "2" can take orders, "3" resting; isMyBlack/isMyBeBlack are "0" when neither
 * side blocked the other.
 */
public class ChatUserEntity implements Parcelable {
    /**
     * All values are stored as the server's strings, so flags such as offline or isFocus are
     * compared as text, e.g. "1", not as numbers or booleans.
     */
    private String uid;
    private String username;
    private String originalName;
    private String type;
    private String isV;
    private String sex;
    private String age;
    private String mobile;
    private String offline;
    private String serviceText;
    private String isFocus;
    private String isMyBlack;
    private String isMyBeBlack;
    private String voipAccount;

    /**
     * Used before parse; every field starts null.
     */
    public ChatUserEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding, removing or moving a
     * field on one side only shifts every later value into the wrong field, e.g. dropping
     * originalName here would put type's value into originalName.
     */
    protected ChatUserEntity(Parcel in) {
        uid = in.readString();
        username = in.readString();
        originalName = in.readString();
        type = in.readString();
        isV = in.readString();
        sex = in.readString();
        age = in.readString();
        mobile = in.readString();
        offline = in.readString();
        serviceText = in.readString();
        isFocus = in.readString();
        isMyBlack = in.readString();
        isMyBeBlack = in.readString();
        voipAccount = in.readString();
    }

    /**
     * Keys that are absent leave the field as it was; a JSONException is printed and the fields
     * read so far are kept.
     */
    public void parse(JSONObject object) {
        // Unlike the other entities' parsers this one throws nothing: a failure on one key stops
        // reading, so later keys keep their old values and the caller cannot tell the parse was
        // partial.
        try {
            if (object.has("uid")) {
                uid = object.getString("uid");
            }
            if (object.has("username")) {
                username = object.getString("username");
            }
            if (object.has("originalName")) {
                originalName = object.getString("originalName");
            }
            if (object.has("type")) {
                type = object.getString("type");
            }
            if (object.has("isV")) {
                isV = object.getString("isV");
            }
            if (object.has("sex")) {
                sex = object.getString("sex");
            }
            if (object.has("age")) {
                age = object.getString("age");
            }
            if (object.has("mobile")) {
                mobile = object.getString("mobile");
            }
            if (object.has("offline")) {
                offline = object.getString("offline");
            }
            if (object.has("serviceText")) {
                serviceText = object.getString("serviceText");
            }
            if (object.has("isFocus")) {
                isFocus = object.getString("isFocus");
            }
            if (object.has("isMyBlack")) {
                isMyBlack = object.getString("isMyBlack");
            }
            if (object.has("isMyBeBlack")) {
                isMyBeBlack = object.getString("isMyBeBlack");
            }
            if (object.has("voipAccount")) {
                voipAccount = object.getString("voipAccount");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    public String getOriginalName() {
        return originalName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsV() {
        return isV;
    }

    public void setIsV(String isV) {
        this.isV = isV;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOffline() {
        return offline;
    }

    public String getServiceText() {
        return serviceText;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public String getIsMyBlack() {
        return isMyBlack;
    }

    public String getIsMyBeBlack() {
        return isMyBeBlack;
    }

    public String getVoipAccount() {
        return voipAccount;
    }

    /**
     * 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor; the two lists must change
        // together.
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(originalName);
        dest.writeString(type);
        dest.writeString(isV);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(mobile);
        dest.writeString(offline);
        dest.writeString(serviceText);
        dest.writeString(isFocus);
        dest.writeString(isMyBlack);
        dest.writeString(isMyBeBlack);
        dest.writeString(voipAccount);
    }

    /**
     * Used by Android to rebuild the entity from a Parcel, for instance out of an Intent or
     * Bundle; it must stay public, static and named CREATOR.
     */
    public static final Creator<ChatUserEntity> CREATOR = new Creator<ChatUserEntity>() {
        @Override
        public ChatUserEntity createFromParcel(Parcel in) {
            return new ChatUserEntity(in);
        }

        @Override
        public ChatUserEntity[] newArray(int size) {
            return new ChatUserEntity[size];
        }
    };
}
