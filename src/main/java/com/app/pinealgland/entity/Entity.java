/*
 * Groups three value classes that are filled from nested JSON objects and can also be passed
 * between Android components as Parcelables. Each class reads its keys one by one with has and
 * getString. It writes its fields to a Parcel in a fixed order, and its Parcel constructor reads
 * them back in that same order. The framework rebuilds instances through the CREATOR field. Entity
 * itself has no fields and only encloses the three classes.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parts of a user that the server sends as nested objects: "pic" (avatar sizes), "extends"
 * (consultant prices and switches) and "usercpp" (VoIP account). Values are kept as the server's
 * strings.
 */
public class Entity {

    /**
     * Avatar urls in their sizes.
     */
    public static class Pic implements Parcelable {
        /**
         * Any of the four urls may be null when its key was absent. Parcel writes and reads null
         * strings as null, so a missing size stays missing after parcelling.
         */
        private String big;
        private String normal;
        private String small;
        private String origin;

        /**
         * Leaves every url null; parse can fill it later.
         */
        public Pic() {
        }

        /**
         * Delegates to parse, so a Pic built from JSON and one filled later through parse end up
         * with the same fields.
         */
        public Pic(JSONObject object) throws JSONException {
            parse(object);
        }

        /**
         * Keys that are absent leave the field as it was.
         */
        public void parse(JSONObject object) throws JSONException {
            // parse is public, so it can be called again to lay new sizes over the old ones.
            // getString stores any present value as text.
            if (object.has("big")) {
                big = object.getString("big");
            }
            if (object.has("normal")) {
                normal = object.getString("normal");
            }
            if (object.has("small")) {
                small = object.getString("small");
            }
            if (object.has("origin")) {
                origin = object.getString("origin");
            }
        }

        public String getBig() {
            return big;
        }

        public String getNormal() {
            return normal;
        }

        public String getSmall() {
            return small;
        }

        public String getOrigin() {
            return origin;
        }

        /**
         * Reads big, normal, small and origin in the order writeToParcel wrote them. Changing the
         * order on one side only would swap the urls without any error.
         */
        protected Pic(Parcel in) {
            big = in.readString();
            normal = in.readString();
            small = in.readString();
            origin = in.readString();
        }

        /**
         * Returns 0 because no file descriptors or other special objects are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(big);
            dest.writeString(normal);
            dest.writeString(small);
            dest.writeString(origin);
        }

        /**
         * The framework looks this field up by the exact name CREATOR, so it must stay public,
         * static and final under that name.
         */
        public static final Creator<Pic> CREATOR = new Creator<Pic>() {
            @Override
            public Pic createFromParcel(Parcel in) {
                return new Pic(in);
            }

            @Override
            public Pic[] newArray(int size) {
                // Gives an array of nulls of the requested size, which the framework fills when it
                // unparcels typed arrays.
                return new Pic[size];
            }
        };
    }

    /**
     * Consultant settings: prices, durations and the "1"/"0" switches of each service.
     */
    public static class Extends implements Parcelable {
        private String callPrice;
        private String textPrice;
        private String videoPrice;
        private String callTime;
        private String videoTime;
        private String textFrom;
        private String videoFrom;
        private String textHours;
        private String miniCharge;
        private String miniTextTime;
        private String rank;
        private String tag;
        private String introduce;
        private String topic;
        private String is_call_on;
        private String is_text_on;
        private String is_video_on;
        private String is_chat_on;
        private String is_listener;
        private String is_taste_on;
        private String is_textNumber_on;
        private String textNumberPrice;
        private String textNumberFrom;
        private String isApply;

        /**
         * Leaves all 24 fields null.
         */
        public Extends() {
        }

        /**
         * parse is private, unlike Pic's, so an Extends gets its JSON values only here, once.
         * After that only is_textNumber_on and isApply can change, through their setters.
         */
        public Extends(JSONObject object) throws JSONException {
            parse(object);
        }

        private void parse(JSONObject object) throws JSONException {
            // Each of the 24 keys is read only when present; a price sent as the number 30 is
            // stored as "30".
            if (object.has("callPrice")) {
                callPrice = object.getString("callPrice");
            }
            if (object.has("textPrice")) {
                textPrice = object.getString("textPrice");
            }
            if (object.has("videoPrice")) {
                videoPrice = object.getString("videoPrice");
            }
            if (object.has("callTime")) {
                callTime = object.getString("callTime");
            }
            if (object.has("videoTime")) {
                videoTime = object.getString("videoTime");
            }
            if (object.has("textFrom")) {
                textFrom = object.getString("textFrom");
            }
            if (object.has("videoFrom")) {
                videoFrom = object.getString("videoFrom");
            }
            if (object.has("textHours")) {
                textHours = object.getString("textHours");
            }
            if (object.has("miniCharge")) {
                miniCharge = object.getString("miniCharge");
            }
            if (object.has("miniTextTime")) {
                miniTextTime = object.getString("miniTextTime");
            }
            if (object.has("rank")) {
                rank = object.getString("rank");
            }
            if (object.has("tag")) {
                tag = object.getString("tag");
            }
            if (object.has("introduce")) {
                introduce = object.getString("introduce");
            }
            if (object.has("topic")) {
                topic = object.getString("topic");
            }
            if (object.has("is_call_on")) {
                is_call_on = object.getString("is_call_on");
            }
            if (object.has("is_text_on")) {
                is_text_on = object.getString("is_text_on");
            }
            if (object.has("is_video_on")) {
                is_video_on = object.getString("is_video_on");
            }
            if (object.has("is_chat_on")) {
                is_chat_on = object.getString("is_chat_on");
            }
            if (object.has("is_listener")) {
                is_listener = object.getString("is_listener");
            }
            if (object.has("is_taste_on")) {
                is_taste_on = object.getString("is_taste_on");
            }
            if (object.has("is_textNumber_on")) {
                is_textNumber_on = object.getString("is_textNumber_on");
            }
            if (object.has("textNumberPrice")) {
                textNumberPrice = object.getString("textNumberPrice");
            }
            if (object.has("textNumberFrom")) {
                textNumberFrom = object.getString("textNumberFrom");
            }
            if (object.has("isApply")) {
                isApply = object.getString("isApply");
            }
        }

        public String getCallPrice() {
            return callPrice;
        }

        public String getTextPrice() {
            return textPrice;
        }

        public String getVideoPrice() {
            return videoPrice;
        }

        public String getCallTime() {
            return callTime;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public String getTextFrom() {
            return textFrom;
        }

        public String getVideoFrom() {
            return videoFrom;
        }

        public String getTextHours() {
            return textHours;
        }

        public String getMiniCharge() {
            return miniCharge;
        }

        public String getMiniTextTime() {
            return miniTextTime;
        }

        public String getRank() {
            return rank;
        }

        public String getTag() {
            return tag;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getTopic() {
            return topic;
        }

        public String getIs_call_on() {
            return is_call_on;
        }

        public String getIs_text_on() {
            return is_text_on;
        }

        public String getIs_video_on() {
            return is_video_on;
        }

        public String getIs_chat_on() {
            return is_chat_on;
        }

        public String getIs_listener() {
            return is_listener;
        }

        public String getIs_taste_on() {
            return is_taste_on;
        }

        public String getIs_textNumber_on() {
            return is_textNumber_on;
        }

        /**
         * Changes only this copy; nothing in this class sends the new value anywhere.
         */
        public void setIs_textNumber_on(String is_textNumber_on) {
            this.is_textNumber_on = is_textNumber_on;
        }

        public String getTextNumberPrice() {
            return textNumberPrice;
        }

        public String getTextNumberFrom() {
            return textNumberFrom;
        }

        public String getIsApply() {
            return isApply;
        }

        public void setIsApply(String isApply) {
            this.isApply = isApply;
        }

        /**
         * Reads the 24 strings in exactly the order writeToParcel writes them. A new field must go
         * in the same position on both sides. Otherwise every later field shifts by one: for
         * example, inserting a write after callPrice only in writeToParcel would make textPrice
         * read the new value.
         */
        protected Extends(Parcel in) {
            callPrice = in.readString();
            textPrice = in.readString();
            videoPrice = in.readString();
            callTime = in.readString();
            videoTime = in.readString();
            textFrom = in.readString();
            videoFrom = in.readString();
            textHours = in.readString();
            miniCharge = in.readString();
            miniTextTime = in.readString();
            rank = in.readString();
            tag = in.readString();
            introduce = in.readString();
            topic = in.readString();
            is_call_on = in.readString();
            is_text_on = in.readString();
            is_video_on = in.readString();
            is_chat_on = in.readString();
            is_listener = in.readString();
            is_taste_on = in.readString();
            is_textNumber_on = in.readString();
            textNumberPrice = in.readString();
            textNumberFrom = in.readString();
            isApply = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is not used; every field is written as a plain string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(callPrice);
            dest.writeString(textPrice);
            dest.writeString(videoPrice);
            dest.writeString(callTime);
            dest.writeString(videoTime);
            dest.writeString(textFrom);
            dest.writeString(videoFrom);
            dest.writeString(textHours);
            dest.writeString(miniCharge);
            dest.writeString(miniTextTime);
            dest.writeString(rank);
            dest.writeString(tag);
            dest.writeString(introduce);
            dest.writeString(topic);
            dest.writeString(is_call_on);
            dest.writeString(is_text_on);
            dest.writeString(is_video_on);
            dest.writeString(is_chat_on);
            dest.writeString(is_listener);
            dest.writeString(is_taste_on);
            dest.writeString(is_textNumber_on);
            dest.writeString(textNumberPrice);
            dest.writeString(textNumberFrom);
            dest.writeString(isApply);
        }

        /**
         * Found by the framework under this exact name when an Extends is read back from a Parcel.
         */
        public static final Creator<Extends> CREATOR = new Creator<Extends>() {
            @Override
            public Extends createFromParcel(Parcel in) {
                return new Extends(in);
            }

            @Override
            public Extends[] newArray(int size) {
                return new Extends[size];
            }
        };
    }

    /**
     * The user's VoIP sub account.
     */
    public static class UserCpp implements Parcelable {
        /**
         * UserCpp has no no-argument constructor, so an instance is always built from JSON or from
         * a Parcel. There are no setters, so its fields never change after construction.
         */
        private String voipAccount;
        private String voipPwd;
        private String subAccountSid;
        private String subToken;

        /**
         * A missing key leaves its field null. There is no parse method, so a new JSON object
         * needs a new UserCpp.
         */
        public UserCpp(JSONObject object) throws JSONException {
            if (object.has("voipAccount")) {
                voipAccount = object.getString("voipAccount");
            }
            if (object.has("voipPwd")) {
                voipPwd = object.getString("voipPwd");
            }
            if (object.has("subAccountSid")) {
                subAccountSid = object.getString("subAccountSid");
            }
            if (object.has("subToken")) {
                subToken = object.getString("subToken");
            }
        }

        public String getVoipAccount() {
            return voipAccount;
        }

        public String getVoipPwd() {
            return voipPwd;
        }

        public String getSubAccountSid() {
            return subAccountSid;
        }

        public String getSubToken() {
            return subToken;
        }

        /**
         * The order is voipAccount, voipPwd, subAccountSid, subToken, the same as writeToParcel;
         * the two must change together.
         */
        protected UserCpp(Parcel in) {
            voipAccount = in.readString();
            voipPwd = in.readString();
            subAccountSid = in.readString();
            subToken = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(voipAccount);
            dest.writeString(voipPwd);
            dest.writeString(subAccountSid);
            dest.writeString(subToken);
        }

        /**
         * Used by the framework to rebuild a UserCpp from a Parcel.
         */
        public static final Creator<UserCpp> CREATOR = new Creator<UserCpp>() {
            @Override
            public UserCpp createFromParcel(Parcel in) {
                return new UserCpp(in);
            }

            @Override
            public UserCpp[] newArray(int size) {
                return new UserCpp[size];
            }
        };
    }
}
