/*
 * Holds one coupon as string fields and fills them from a JSON object in parseJson; the getters
 * and setters only read or replace single fields. parseJson reads each key with getString only
 * when the key is present, so absent keys keep whatever value the field already had, null on a
 * fresh object. A JSONException thrown part-way leaves the fields assigned before it already
 * changed.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Coupon{

    private String id;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    private String icon;
    private String limitMoney;

    public String getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    private String name;
    private String money;
    private String describe;
    private String tips;
    private String remainTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * These three fields are declared after their accessors but are plain strings like the rest,
     * so isEnable and isSelect carry text, not booleans.
     */
    private String endTime;
    private String isEnable;
    private String isSelect;

    /**
     * Each assignment is guarded by has, so a partial object updates only its own keys: given
     * {"name":"A","money":"5"}, only name and money change and id, icon and the others keep their
     * old values. Calling it twice with different objects therefore merges them rather than
     * resetting the coupon.
     */
    public void parseJson(JSONObject couponInfo) throws JSONException {

        if (couponInfo.has("name")) name = couponInfo.getString("name");
        if (couponInfo.has("money")) money = couponInfo.getString("money");
        if (couponInfo.has("describe")) describe = couponInfo.getString("describe");
        if (couponInfo.has("tips")) tips = couponInfo.getString("tips");
        if (couponInfo.has("remainTime")) remainTime = couponInfo.getString("remainTime");
        if (couponInfo.has("endTime")) endTime = couponInfo.getString("endTime");
        if (couponInfo.has("isEnable")) isEnable = couponInfo.getString("isEnable");
        if (couponInfo.has("isSelect")) isSelect = couponInfo.getString("isSelect");
        if (couponInfo.has("icon")) icon = couponInfo.getString("icon");
        if (couponInfo.has("limitMoney")) limitMoney = couponInfo.getString("limitMoney");
        if (couponInfo.has("id")) id = couponInfo.getString("id");

    }

}
