/*
 * Holds chat-related settings as strings, read from a JSON object by parse or restored from a
 * Parcel. parse fills only the keys present in the object, so calling it on an existing instance
 * merges new values over the old ones. writeToParcel and the Parcel constructor transfer the
 * sixteen strings in one fixed order, which both must keep.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatExpandEntity implements Parcelable {
    private String subUid;
    private String aidUid;
    private String dTMsg;
    private String isMonitor;
    private String monitorLimit;
    private String needUpdate;
    private String mainUid;
    private String introduce;
    private String isChatOn;
    private String isShowCallTypeBtn;
    private String isVideoVersion;
    private String canUseAgora;
    private String voipAccount;
    private String commentOrder;
    private String commendMsg;
    private String localTips;

    /**
     * Every field starts null, to be filled by parse or the setters.
     */
    public ChatExpandEntity() {

    }

    /**
     * The order must match writeToParcel string for string, with subUid first and localTips last;
     * a new field has to be added at the same position in both.
     */
    protected ChatExpandEntity(Parcel in) {
        subUid = in.readString();
        aidUid = in.readString();
        dTMsg = in.readString();
        isMonitor = in.readString();
        monitorLimit = in.readString();
        needUpdate = in.readString();
        mainUid = in.readString();
        introduce = in.readString();
        isChatOn = in.readString();
        isShowCallTypeBtn = in.readString();
        isVideoVersion = in.readString();
        canUseAgora = in.readString();
        voipAccount = in.readString();
        commentOrder = in.readString();
        commendMsg = in.readString();
        localTips = in.readString();
    }

    /**
     * Each key is checked with has(), so an absent key keeps the field's current value instead of
     * making it null. Two JSON names differ from the fields: subuid fills subUid and is_chat_on
     * fills isChatOn.
     */
    public void parse(JSONObject jb) {

        // One try covers every key: a JSONException on any key stops the rest, keeps the values
        // set before it, and is printed rather than thrown to the caller.
        try {
            if (jb.has("subuid")) {
                subUid = jb.getString("subuid");
            }
            if (jb.has("aidUid")) {
                aidUid = jb.getString("aidUid");
            }
            if (jb.has("dTMsg")) {
                dTMsg = jb.getString("dTMsg");
            }
            if (jb.has("isMonitor")) {
                isMonitor = jb.getString("isMonitor");
            }
            if (jb.has("monitorLimit")) {
                monitorLimit = jb.getString("monitorLimit");
            }
            if (jb.has("needUpdate"))
                needUpdate = jb.getString("needUpdate");
            if (jb.has("mainUid"))
                mainUid = jb.getString("mainUid");
            if (jb.has("introduce"))
                introduce = jb.getString("introduce");
            if (jb.has("is_chat_on"))
                isChatOn = jb.getString("is_chat_on");
            if (jb.has("isShowCallTypeBtn"))
                isShowCallTypeBtn = jb.getString("isShowCallTypeBtn");
            if (jb.has("isVideoVersion"))
                isVideoVersion = jb.getString("isVideoVersion");
            if (jb.has("canUseAgora"))
                canUseAgora = jb.getString("canUseAgora");
            if (jb.has("voipAccount"))
                voipAccount = jb.getString("voipAccount");
            if (jb.has("commentOrder")) {
                commentOrder = jb.getString("commentOrder");
            }
            if (jb.has("commendMsg")) {
                commendMsg = jb.getString("commendMsg");
            }
            if (jb.has("localTips")) {
                localTips = jb.getString("localTips");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getCommentOrder() {
        return commentOrder;
    }

    public void setCommentOrder(String commentOrder) {
        this.commentOrder = commentOrder;
    }


    public String getSubuid() {
        return subUid;
    }

    public void setSubuid(String subUid) {
        this.subUid = subUid;
    }

    public String getAidUid() {
        return aidUid;
    }

    public void setAidUid(String aidUid) {
        this.aidUid = aidUid;
    }

    public String getdTMsg() {
        return dTMsg;
    }

    public void setdTMsg(String dTMsg) {
        this.dTMsg = dTMsg;
    }

    public String getIsMonitor() {
        return isMonitor;
    }

    public void setIsMonitor(String isMonitor) {
        this.isMonitor = isMonitor;
    }

    public String getMonitorLimit() {
        return monitorLimit;
    }

    public void setMonitorLimit(String monitorLimit) {
        this.monitorLimit = monitorLimit;
    }

    public String getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(String needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getMainUid() {
        return mainUid;
    }

    public void setMainUid(String mainUid) {
        this.mainUid = mainUid;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIs_chat_on() {
        return isChatOn;
    }

    public void setIs_chat_on(String is_chat_on) {
        this.isChatOn = is_chat_on;
    }

    public String getIsShowCallTypeBtn() {
        return isShowCallTypeBtn;
    }

    public void setIsShowCallTypeBtn(String isShowCallTypeBtn) {
        this.isShowCallTypeBtn = isShowCallTypeBtn;
    }

    public String getIsVideoVersion() {
        return isVideoVersion;
    }

    public void setIsVideoVersion(String isVideoVersion) {
        this.isVideoVersion = isVideoVersion;
    }

    public String getCanUseAgora() {
        return canUseAgora;
    }

    public void setCanUseAgora(String canUseAgora) {
        this.canUseAgora = canUseAgora;
    }

    public String getVoipAccount() {
        return voipAccount;
    }

    public void setVoipAccount(String voipAccount) {
        this.voipAccount = voipAccount;
    }

    public String getCommendMsg() {
        return commendMsg;
    }

    public void setCommendMsg(String commendMsg) {
        this.commendMsg = commendMsg;
    }

    public String getLocalTips() {
        return localTips;
    }

    public void setLocalTips(String localTips) {
        this.localTips = localTips;
    }

    /**
     * Android reads this CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<ChatExpandEntity> CREATOR = new ChatExpandEntityCreator();

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subUid);
        dest.writeString(aidUid);
        dest.writeString(dTMsg);
        dest.writeString(isMonitor);
        dest.writeString(monitorLimit);
        dest.writeString(needUpdate);
        dest.writeString(mainUid);
        dest.writeString(this.introduce);
        dest.writeString(isChatOn);
        dest.writeString(isShowCallTypeBtn);
        dest.writeString(isVideoVersion);
        dest.writeString(canUseAgora);
        dest.writeString(voipAccount);
        dest.writeString(commentOrder);
        dest.writeString(commendMsg);
        dest.writeString(localTips);
    }
}
