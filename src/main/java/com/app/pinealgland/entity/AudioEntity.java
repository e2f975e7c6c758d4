/*
 * Models one audio item with its uploader, sub-user, neighbouring ids and text, built either from
 * a JSON object by parse or from a Parcel. parse reads every key strictly and builds the two
 * AudioImages icons from nested objects. writeToParcel and the Parcel constructor move nineteen
 * strings followed by the two icons, each icon preceded by a presence flag. The read and write
 * sequences must keep the same order, because Parcel data carries no field names.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Audio item parsed from JSON; all fields, including the two icon objects and the text fields,
 * cross a Parcel.
 */
public class AudioEntity implements Parcelable {

    private String uid;
    private String username;
    private String backPic;
    private String preId;
    private String subPic;
    private String lockPic;
    private String nextId;
    private String subUsername;
    private String subUid;
    private String total;
    private String topic;
    private String detail;
    private AudioImages userIcon;
    private AudioImages subUserIcon;
    private String url;
    private String size;
    private String playNum;
    private String id;
    private String commentNum;
    private String textStatus;
    private String text;

    public String getLockPic() {
        return lockPic;
    }

    public void setLockPic(String lockPic) {
        this.lockPic = lockPic;
    }

    public String getSub_pic() {
        return subPic;
    }

    public void setSub_pic(String sub_pic) {
        this.subPic = sub_pic;
    }

    public String getPreId() {
        return preId;
    }

    public void setPreId(String preId) {
        this.preId = preId;
    }

    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public String getBack_pic() {
        return backPic;
    }

    public void setBack_pic(String back_pic) {
        this.backPic = back_pic;
    }

    public String getSubUsername() {
        return subUsername;
    }

    public void setSubUsername(String subUsername) {
        this.subUsername = subUsername;
    }

    public String getSubUid() {
        return subUid;
    }

    public void setSubUid(String subUid) {
        this.subUid = subUid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public AudioImages getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(AudioImages userIcon) {
        this.userIcon = userIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPlay_num() {
        return playNum;
    }

    public void setPlay_num(String play_num) {
        this.playNum = play_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment_num() {
        return commentNum;
    }

    public void setComment_num(String comment_num) {
        this.commentNum = comment_num;
    }

    public AudioImages getSubUserIcon() {
        return subUserIcon;
    }

    public void setSubUserIcon(AudioImages subUserIcon) {
        this.subUserIcon = subUserIcon;
    }

    public String getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(String textStatus) {
        this.textStatus = textStatus;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public AudioEntity() {

    }

    /**
     * Reads the nineteen strings in exactly the order writeToParcel writes them, then the user
     * icon before the sub-user icon; a mismatch anywhere shifts every later value.
     */
    protected AudioEntity(Parcel in) {
        uid = in.readString();
        username = in.readString();
        backPic = in.readString();
        preId = in.readString();
        subPic = in.readString();
        lockPic = in.readString();
        nextId = in.readString();
        subUsername = in.readString();
        subUid = in.readString();
        total = in.readString();
        topic = in.readString();
        detail = in.readString();
        url = in.readString();
        size = in.readString();
        playNum = in.readString();
        id = in.readString();
        commentNum = in.readString();
        textStatus = in.readString();
        text = in.readString();
        userIcon = readImages(in);
        subUserIcon = readImages(in);
    }

    /**
     * This is an instance method because AudioImages is an inner class, and new AudioImages()
     * needs an enclosing AudioEntity. A flag of 0 means no icon was written and nothing more is
     * read for it; otherwise big, normal and small follow in that order.
     */
    private AudioImages readImages(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        AudioImages images = new AudioImages();
        images.setBig(in.readString());
        images.setNormal(in.readString());
        images.setSmall(in.readString());
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(backPic);
        dest.writeString(preId);
        dest.writeString(subPic);
        dest.writeString(lockPic);
        dest.writeString(this.nextId);
        dest.writeString(subUsername);
        dest.writeString(subUid);
        dest.writeString(total);
        dest.writeString(topic);
        dest.writeString(detail);
        dest.writeString(url);
        dest.writeString(size);
        dest.writeString(playNum);
        dest.writeString(id);
        dest.writeString(commentNum);
        dest.writeString(textStatus);
        dest.writeString(text);
        writeImages(dest, userIcon);
        writeImages(dest, subUserIcon);
    }

    /**
     * Static is enough here because it only reads an existing icon. A null icon takes a single int
     * 0, so a parcel with two null icons ends with two zeros after the strings.
     */
    private static void writeImages(Parcel dest, AudioImages images) {
        dest.writeInt(images == null ? 0 : 1);
        if (images != null) {
            dest.writeString(images.getBig());
            dest.writeString(images.getNormal());
            dest.writeString(images.getSmall());
        }
    }

    /**
     * Android reads this CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<AudioEntity> CREATOR = new AudioEntityCreator();

    /**
     * Every key is required: a missing key or a non-object icon throws JSONException and leaves
     * the fields set so far changed. Several JSON names differ from the fields: android_back_pic
     * fills backPic, sub_pic fills subPic, lock_pic fills lockPic, play_num fills playNum and
     * comment_num fills commentNum.
     */
    public void parse(JSONObject data) throws JSONException {
        setUid(data.getString("uid"));
        setUsername(data.getString("username"));
        setComment_num(data.getString("comment_num"));
        setDetail(data.getString("detail"));
        setId(data.getString("id"));
        setPlay_num(data.getString("play_num"));
        setSize(data.getString("size"));
        setSubUid(data.getString("subUid"));
        // Each parse replaces the icon objects rather than updating them, so anyone holding an
        // earlier icon keeps its old values.
        subUserIcon = new AudioImages();
        subUserIcon.parse2(data.getJSONObject("subUserIcon"));
        setSubUsername(data.getString("subUsername"));
        setTopic(data.getString("topic"));
        setBack_pic(data.getString("android_back_pic"));
        setTotal(data.getString("total"));
        setUid(data.getString("uid"));
        setUrl(data.getString("url"));
        userIcon = new AudioImages();
        userIcon.parse2(data.getJSONObject("userIcon"));
        setUsername(data.getString("username"));
        setPreId(data.getString("preId"));
        setNextId(data.getString("nextId"));
        setSub_pic(data.getString("sub_pic"));
        setLockPic(data.getString("lock_pic"));
        setTextStatus(data.getString("textStatus"));
        setText(data.getString("text"));
    }

    /**
     * Not static, so it can only be created through an AudioEntity instance. It has no Parcel code
     * of its own; readImages and writeImages copy it field by field.
     */
    public class AudioImages {
        private String big;
        private String small;
        private String normal;

        public String getBig() {
            return big;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        /**
         * All three sizes are required keys, read in the same big, normal, small order the parcel
         * uses.
         */
        public void parse2(JSONObject data) throws JSONException {
            setBig(data.getString("big"));
            setNormal(data.getString("normal"));
            setSmall(data.getString("small"));
        }
    }
}
