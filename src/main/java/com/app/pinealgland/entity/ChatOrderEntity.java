/*
 * Holds one chat order as thirteen string fields, filled from a JSON object by parse and passed
 * between Android components as a Parcelable. Two JSON keys, buy_uid and sell_uid, are snake case
 * while their fields are buyUid and sellUid; the getBuy_uid and setSell_uid style accessors keep
 * the JSON spelling. The Parcel constructor and writeToParcel use one fixed field order, which
 * must be kept in step when a field is added.
 */
package com.app.pinealgland.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatOrderEntity implements Parcelable{

    /**
     * Parcel finds this static field by name to recreate orders, so it must remain public, static
     * and named CREATOR.
     */
    public static final Creator<ChatOrderEntity> CREATOR = new ChatOrderEntityCreator();
    /**
     * 订单id
     */
    private String id;
    /**
     * 买家UID
     */
    private String buyUid;
    /**
     * 卖家UID
     */
    private String sellUid;
    /**
     * 文字服务时长
     */
    private String textLongTime;
    /**
     * 服务类型
     */
    private String serviceType;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 订单服务的实际使用时长
     */
    private String actualDuration;
    /**
     * 文字条数
     */
    private String textNumber;
    /**
     * 服务状态
     */
    private String serviceStatus;
    /**
     * 声网服务时长
     */
    private String agoraDuration;

    /**
     * 普通通话时长
     */
    private String callLongTime;
    /**
     * Read from the isSLine key and parcelled twelfth, just before videoLongTime.
     */
    private String isSLine;

    /**
     * 视频时长
     */
    private String videoLongTime;


    /**
     * Copies each present key into its field and skips absent ones, so a second parse keeps
     * earlier values for keys missing from the new JSON. All reads share one try block: an
     * exception on orderType, for example, stops before actualDuration and every later key. The
     * exception is only printed.
     */
    public void parse(JSONObject json){
        try {
            if (json.has("id")){
                this.id = json.getString("id");
            }
            // The JSON key is buy_uid, not the field name, so renaming the field does not change
            // what is read.
            if (json.has("buy_uid")){
                this.buyUid = json.getString("buy_uid");
            }
            if (json.has("sell_uid")){
                this.sellUid = json.getString("sell_uid");
            }
            if (json.has("textLongTime")){
                this.textLongTime = json.getString("textLongTime");
            }
            if (json.has("serviceType")){
                this.serviceType = json.getString("serviceType");
            }
            if (json.has("orderType")){
                this.orderType = json.getString("orderType");
            }
            if (json.has("actualDuration")){
                this.actualDuration = json.getString("actualDuration");
            }
            if (json.has("textNumber")){
                this.textNumber = json.getString("textNumber");
            }
            if (json.has("serviceStatus")){
                this.serviceStatus = json.getString("serviceStatus");
            }
            if (json.has("agoraDuration")){
                this.agoraDuration = json.getString("agoraDuration");
            }
            if (json.has("callLongTime")){
                this.callLongTime = json.getString("callLongTime");
            }
            if (json.has("isSLine")){
                this.isSLine = json.getString("isSLine");
            }
            if (json.has("videoLongTime")){
                this.videoLongTime = json.getString("videoLongTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getIsSLine() {
        return isSLine;
    }

    public String getVideoLongTime() {
        return videoLongTime;
    }

    public void setVideoLongTime(String videoLongTime) {
        this.videoLongTime = videoLongTime;
    }

    public void setIsSLine(String isSLine) {
        this.isSLine = isSLine;
    }

    public String getCallLongTime() {
        return callLongTime;
    }

    public void setCallLongTime(String callLongTime) {
        this.callLongTime = callLongTime;
    }

    public String getAgoraDuration() {
        return agoraDuration;
    }

    public void setAgoraDuration(String agoraDuration) {
        this.agoraDuration = agoraDuration;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getTextNumber() {
        return textNumber;
    }

    public void setTextNumber(String textNumber) {
        this.textNumber = textNumber;
    }

    public String getActualDuration() {
        return actualDuration;
    }
    public void setActualDuration(String actualDuration) {
        this.actualDuration = actualDuration;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Named after the JSON key rather than the field, but it reads buyUid.
     */
    public String getBuy_uid() {
        return buyUid;
    }

    public void setBuy_uid(String buy_uid) {
        this.buyUid = buy_uid;
    }

    public String getSell_uid() {
        return sellUid;
    }

    /**
     * Writes sellUid despite the snake-case name.
     */
    public void setSell_uid(String sell_uid) {
        this.sellUid = sell_uid;
    }

    public String getTextLongTime() {
        return textLongTime;
    }

    public void setTextLongTime(String textLongTime) {
        this.textLongTime = textLongTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Empty order, to be filled by parse or the setters.
     */
    public ChatOrderEntity() {
    }

    /**
     * Reads the thirteen strings in the order writeToParcel writes them, from id to videoLongTime.
     * A mismatch shifts every later value into the wrong field; for example, swapping the first
     * two reads would put buyUid's value into id.
     */
    protected ChatOrderEntity(Parcel in) {
        this.id = in.readString();
        this.buyUid = in.readString();
        this.sellUid = in.readString();
        this.textLongTime = in.readString();
        this.serviceType = in.readString();
        this.orderType = in.readString();
        this.actualDuration = in.readString();
        this.textNumber = in.readString();
        this.serviceStatus = in.readString();
        this.agoraDuration = in.readString();
        this.callLongTime = in.readString();
        this.isSLine = in.readString();
        this.videoLongTime = in.readString();
    }

    /**
     * Returns 0 because the order holds only strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.buyUid);
        dest.writeString(this.sellUid);
        dest.writeString(this.textLongTime);
        dest.writeString(this.serviceType);
        dest.writeString(this.orderType);
        dest.writeString(this.actualDuration);
        dest.writeString(this.textNumber);
        dest.writeString(this.serviceStatus);
        dest.writeString(this.agoraDuration);
        dest.writeString(this.callLongTime);
        dest.writeString(this.isSLine);
        dest.writeString(this.videoLongTime);
    }
}
