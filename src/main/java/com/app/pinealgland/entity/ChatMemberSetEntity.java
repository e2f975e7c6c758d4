/*
 * Holds a chat member's service settings (call, text and video sections, a list of packs and a
 * demandGold string), built from a JSON object by parse and passed between Android components as a
 * Parcelable. The outer parse creates each nested object only when its key is present and hands
 * the sub-object or array to that object's own parse method. Every value is kept as the String
 * that getString returns, with no numeric conversion. In each class the Parcel constructor must
 * read fields in the same order that writeToParcel writes them, so the two have to change
 * together.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMemberSetEntity implements Parcelable{

    /**
     * Parcel looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ChatMemberSetEntity> CREATOR = new ChatMemberSetEntityCreator();
    /**
     * Holds the string read from the demandGold key; it stays null until parse finds that key or
     * the setter is called.
     */
    private String demandGold;
    /**
     * Each nested section stays null when its key is absent from the JSON, so callers of getCall,
     * getText, getVideo and getPack must allow for null.
     */
    private Call call;
    private Text text;
    private Video video;
    private Pack pack;

    public ChatMemberSetEntity() {}

    /**
     * Reads in exactly the order writeToParcel writes: call, text, video, pack, then demandGold.
     * Each nested read passes that class's loader so Parcel can resolve the class name it wrote. A
     * section that was written as null comes back as null.
     */
    protected ChatMemberSetEntity(Parcel in) {
        this.call = in.readParcelable(Call.class.getClassLoader());
        this.text = in.readParcelable(Text.class.getClassLoader());
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.pack = in.readParcelable(Pack.class.getClassLoader());
        this.demandGold = in.readString();
    }

    public String getDemandGold() {
        return demandGold;
    }

    public void setDemandGold(String demandGold) {
        this.demandGold = demandGold;
    }

    public Call getCall() {
        return call;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Pack getPack() {
        return pack;
    }

    public void setPack(Pack pack) {
        this.pack = pack;
    }

    /**
     * Fills only the sections whose keys are present; missing keys leave current values untouched
     * rather than clearing them. All steps share one try block, so a wrong type stops parsing
     * there. For example, if call holds a plain string, getJSONObject throws and text, video, pack
     * and demandGold are all skipped. The exception is only printed, never rethrown.
     */
    public void parse(JSONObject json){
        try {
            if (json.has("call")){
                // A fresh Call replaces any earlier one, so a second parse does not merge with the
                // old call values.
                call = new Call();
                call.parse(json.getJSONObject("call"));
            }
            if (json.has("text")){
                text = new Text();
                text.parse(json.getJSONObject("text"));
            }
            if (json.has("video")){
                video = new Video();
                video.parse(json.getJSONObject("video"));
            }
            if (json.has("pack")){
                pack = new Pack();
                // Unlike the other sections, pack must be a JSON array, so this uses getJSONArray
                // and Pack.parse takes an array.
                pack.parse(json.getJSONArray("pack"));
            }
            if (json.has("demandGold")){
                // Reached only if every earlier section parsed without an exception.
                demandGold = json.getString("demandGold");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two strings, callPrice and callFrom, read from the call sub-object and parcelled in that
     * order.
     */
    public static class Call implements Parcelable{

        public static final Parcelable.Creator<Call> CREATOR = new ChatCallCreator();

        private String callPrice;
        private String callFrom;

        public Call() {}

        protected Call(Parcel in) {
            this.callPrice = in.readString();
            this.callFrom = in.readString();
        }

        public String getCallPrice() {
            return callPrice;
        }

        public void setCallPrice(String callPrice) {
            this.callPrice = callPrice;
        }

        public String getCallFrom() {
            return callFrom;
        }

        public void setCallFrom(String callFrom) {
            this.callFrom = callFrom;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match Call(Parcel): callPrice first, then callFrom.
            dest.writeString(this.callPrice);
            dest.writeString(this.callFrom);
        }

        /**
         * Sets each field only when its key exists. If getString throws on callPrice, callFrom is
         * not read, and the error is only printed.
         */
        public void parse(JSONObject json){
            try {
                if (json.has("callPrice")){
                    this.callPrice = json.getString("callPrice");
                }
                if (json.has("callFrom")){
                    this.callFrom = json.getString("callFrom");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Four strings that the parcel constructor, writeToParcel and parse all handle in the same
     * order: textPrice, textMin, textNumber, textNumberPrice.
     */
    public static class Text implements Parcelable{

        private String textPrice;
        private String textMin;
        private String textNumber;
        private String textNumberPrice;

        public static final Parcelable.Creator<Text> CREATOR = new ChatTextCreator();


        public Text() {}

        protected Text(Parcel in) {
            this.textPrice = in.readString();
            this.textMin = in.readString();
            this.textNumber = in.readString();
            this.textNumberPrice = in.readString();
        }

        public String getTextPrice() {
            return textPrice;
        }

        public void setTextPrice(String textPrice) {
            this.textPrice = textPrice;
        }

        public String getTextMin() {
            return textMin;
        }

        public void setTextMin(String textMin) {
            this.textMin = textMin;
        }

        public String getTextNumber() {
            return textNumber;
        }

        public void setTextNumber(String textNumber) {
            this.textNumber = textNumber;
        }

        public String getTextNumberPrice() {
            return textNumberPrice;
        }

        public void setTextNumberPrice(String textNumberPrice) {
            this.textNumberPrice = textNumberPrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same four-field order as Text(Parcel); a new field must go in at the same position
            // in both.
            dest.writeString(this.textPrice);
            dest.writeString(this.textMin);
            dest.writeString(this.textNumber);
            dest.writeString(this.textNumberPrice);
        }

        /**
         * An exception on any key leaves the keys after it unread, while fields already set keep
         * their new values.
         */
        public void parse(JSONObject json){
            try {
                if (json.has("textPrice")){
                    this.textPrice = json.getString("textPrice");
                }
                if (json.has("textMin")){
                    this.textMin = json.getString("textMin");
                }
                if (json.has("textNumber")){
                    this.textNumber = json.getString("textNumber");
                }
                if (json.has("textNumberPrice")){
                    this.textNumberPrice = json.getString("textNumberPrice");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Two strings, videoPrice and videoFrom, read from the video sub-object and parcelled in that
     * order.
     */
    public static class Video implements Parcelable{

        private String videoPrice;

        private String videoFrom;

        public static final Parcelable.Creator<Video> CREATOR = new ChatVideoCreator();

        public Video() {}

        protected Video(Parcel in) {
            this.videoPrice = in.readString();
            this.videoFrom = in.readString();
        }

        public String getVideoPrice() {
            return videoPrice;
        }

        public void setVideoPrice(String videoPrice) {
            this.videoPrice = videoPrice;
        }

        public String getVideoFrom() {
            return videoFrom;
        }

        public void setVideoFrom(String videoFrom) {
            this.videoFrom = videoFrom;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in the order Video(Parcel) reads: videoPrice, then videoFrom.
            dest.writeString(this.videoPrice);
            dest.writeString(this.videoFrom);
        }

        public void parse(JSONObject json){
            try {
                if (json.has("videoPrice")){
                    this.videoPrice = json.getString("videoPrice");
                }
                if (json.has("videoFrom")){
                    this.videoFrom = json.getString("videoFrom");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the pack array as an ordered list of PackType entries.
     */
    public static class Pack implements Parcelable{

        public static final Parcelable.Creator<Pack> CREATOR = new ChatPackCreator();
        /**
         * Starts as an empty list so that parse can append to it and the Parcel constructor can
         * fill it in place; setPackList replaces it.
         */
        private List<PackType> packList = new ArrayList<>();

        public Pack() {}

        protected Pack(Parcel in) {
            // readTypedList fills the list the field initializer already created, rebuilding each
            // element with PackType.CREATOR; it mirrors writeTypedList below.
            in.readTypedList(this.packList, PackType.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the element count and then each PackType through its own writeToParcel.
            dest.writeTypedList(packList);
        }

        public List<PackType> getPackList() {
            return packList;
        }

        public void setPackList(List<PackType> packList) {
            this.packList = packList;
        }

        /**
         * Appends one PackType per array element, in array order. It never clears packList, so
         * calling it twice on the same Pack keeps the old entries and adds the new ones. With
         * three elements where the second is not an object, getJSONObject throws at i = 1 and the
         * list ends with one entry.
         */
        public void parse(JSONArray array){
            try {
                for (int i = 0; i < array.length(); i++) {
                    PackType packType = new PackType();
                    packType.parse(array.getJSONObject(i));
                    // Added even if PackType.parse caught an error, so a partly filled entry can
                    // still be in the list.
                    packList.add(packType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * One pack option as four strings: title, originalPrice, ratePrice and packType.
         */
        public static class PackType implements Parcelable{

            public static final Parcelable.Creator<PackType> CREATOR = new ChatPackTypeCreator();
            private String title;
            private String originalPrice;
            private String ratePrice;
            private String packType;

            public PackType() {}

            protected PackType(Parcel in) {
                this.title = in.readString();
                this.originalPrice = in.readString();
                this.ratePrice = in.readString();
                this.packType = in.readString();
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getRatePrice() {
                return ratePrice;
            }

            public void setRatePrice(String ratePrice) {
                this.ratePrice = ratePrice;
            }

            public String getPackType() {
                return packType;
            }

            public void setPackType(String packType) {
                this.packType = packType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order must match PackType(Parcel): title, originalPrice, ratePrice, packType.
                dest.writeString(this.title);
                dest.writeString(this.originalPrice);
                dest.writeString(this.ratePrice);
                dest.writeString(this.packType);
            }

            /**
             * Each key is optional. An exception stops the remaining keys, and the entry is still
             * returned to Pack.parse with whatever was set.
             */
            public void parse(JSONObject json){
                try {
                    if (json.has("title")){
                        this.title = json.getString("title");
                    }
                    if (json.has("originalPrice")){
                        this.originalPrice = json.getString("originalPrice");
                    }
                    if (json.has("ratePrice")){
                        this.ratePrice = json.getString("ratePrice");
                    }
                    if (json.has("packType")){
                        this.packType = json.getString("packType");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class name before its fields so
        // readParcelable can rebuild it. A null section is written as a null marker.
        dest.writeParcelable(this.call, flags);
        dest.writeParcelable(this.text, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.pack, flags);
        dest.writeString(this.demandGold);
    }
}
