/*
 * Models one row of a listener list. parse fills the profile, pricing, label and media fields from
 * the server object. Scalars are read as text and labelCount as a number. The picture and the
 * voice introduction are built only when their keys hold JSON objects. isMediaPlaying is never
 * touched by parse, starts false and changes only through setIsMediaPlaying.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A listener of the listener lists: profile, price from (miniCharge), rating (rank, out of 10),
 * sold call time, the corner mark, the "_"-separated labels with their colours and remarks, and
 * the voice introduction; isMediaPlaying is the row's playing state.
 */
public class ListenerEntity {
    private String uid;
    private String username;
    private String sex;
    private String age;
    private String isV;
    private String rank;
    private String introduce;
    private String callTime;
    private String miniCharge;
    private String cornerMark;
    private String label;
    private String labelColor;
    private String remark;
    private int labelCount;
    private Entity.Pic pic;
    private UserIntroVoice userIntroVoice;
    private boolean isMediaPlaying;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        if (object.has("sex")) {
            sex = object.getString("sex");
        }
        if (object.has("age")) {
            age = object.getString("age");
        }
        if (object.has("isV")) {
            isV = object.getString("isV");
        }
        if (object.has("rank")) {
            rank = object.getString("rank");
        }
        if (object.has("introduce")) {
            introduce = object.getString("introduce");
        }
        if (object.has("callTime")) {
            callTime = object.getString("callTime");
        }
        if (object.has("miniCharge")) {
            miniCharge = object.getString("miniCharge");
        }
        if (object.has("cornerMark")) {
            cornerMark = object.getString("cornerMark");
        }
        if (object.has("label")) {
            label = object.getString("label");
        }
        if (object.has("labelColor")) {
            labelColor = object.getString("labelColor");
        }
        if (object.has("remark")) {
            remark = object.getString("remark");
        }
        if (object.has("labelCount")) {
            // optInt turns a numeric string such as "3" into 3 and gives 0 for text that is not a
            // number, so a bad value never throws here.
            labelCount = object.optInt("labelCount");
        }
        // optJSONObject returns null for an absent, null or non-object value, so pic is only
        // replaced when a real object arrives.
        if (object.optJSONObject("pic") != null) {
            pic = new Entity.Pic(object.getJSONObject("pic"));
        }
        if (object.optJSONObject("userIntroVoice") != null) {
            // A new holder is built on each parse that carries the object, replacing any earlier
            // one.
            userIntroVoice = new UserIntroVoice();
            // optString gives an empty string when voiceIntro is missing, so a present
            // userIntroVoice always yields a non-null voiceIntro, possibly empty.
            userIntroVoice.voiceIntro = object.getJSONObject("userIntroVoice").optString("voiceIntro");
        }
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getIsV() {
        return isV;
    }

    public String getRank() {
        return rank;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getMiniCharge() {
        return miniCharge;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getRemark() {
        return remark;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public Entity.Pic getPic() {
        return pic;
    }

    /** The voice introduction, or null when the listener has none. */
    public UserIntroVoice getUserIntroVoice() {
        return userIntroVoice;
    }

    public boolean getIsMediaPlaying() {
        return isMediaPlaying;
    }

    public void setIsMediaPlaying(boolean isMediaPlaying) {
        this.isMediaPlaying = isMediaPlaying;
    }

    /**
     * Holder for the voice introduction. Its field has no setter and is written only by
     * ListenerEntity.parse, which can reach the private field because this class is nested.
     */
    public static class UserIntroVoice {
        private String voiceIntro;

        public String getVoiceIntro() {
            return voiceIntro;
        }
    }
}
