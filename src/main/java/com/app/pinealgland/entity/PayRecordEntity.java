/*
 * Holds one payment record read from JSON. It also chooses a drawable icon for the record from its
 * order and payment type. parse requires most keys and stops with an exception at the first
 * missing one. Only payType and orderType are optional. getIconRes reads those two strings after
 * parse or the setters have filled them.
 */
package com.app.pinealgland.entity;

import com.app.pinealgland.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRecordEntity {
    private String title;
    private String moneyText;
    private String date;
    private String payType;
    private String statusText;
    private String orderType;

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Expects orderType to be set, and payType too when orderType is not "2". The order type is
     * checked first, so orderType "2" gives the gift icon whatever payType is. Otherwise payType
     * "1" gives the ali icon, "2" the wx icon, and any other value the bank icon. For example,
     * orderType "1" with payType "2" gives icon_expand_wx.
     */
    public int getIconRes() {
        if (orderType.equals("2")) {
            return R.drawable.icon_expand_gift;
        } else {
            if (payType.equals("1")) {
                return R.drawable.icon_expand_ali;
            } else if (payType.equals("2")) {
                return R.drawable.icon_expand_wx;
            } else {
                return R.drawable.icon_expand_bank;
            }
        }
    }

    /**
     * title, moneyText, date, statusText and image are required, because getString throws
     * JSONException if a key is absent. payType and orderType are read only if present. Values go
     * through the setters, and a failure partway leaves the earlier fields assigned.
     */
    public void parse(JSONObject jsonObject) throws JSONException {
        setTitle(jsonObject.getString("title"));
        setMoneyText(jsonObject.getString("moneyText"));
        setDate(jsonObject.getString("date"));
        if (jsonObject.has("payType")) {
            setPayType(jsonObject.getString("payType"));
        }
        setStatusText(jsonObject.getString("statusText"));
        if (jsonObject.has("orderType")) {
            setOrderType(jsonObject.getString("orderType"));
        }

        setImage(jsonObject.getString("image"));
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoneyText() {
        return moneyText;
    }

    public void setMoneyText(String moneyText) {
        this.moneyText = moneyText;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
