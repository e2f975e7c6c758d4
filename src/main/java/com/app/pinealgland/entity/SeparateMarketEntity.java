/*
 * Turns one order of a spokesman's market list into an object: fromJson copies each key present in
 * the server JSON into its field and the getters return the values unchanged.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order of a spokesman's market (agent/orderList): the buyer, the amount and the date.
 */
public class SeparateMarketEntity {
    private String orderNo;
    private String username;
    private String price;
    private String msg;
    private String date;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void fromJson(JSONObject object) throws JSONException {
        // A key is read only after has confirms it, so a partial order object leaves the other
        // fields as they were instead of throwing.
        if (object.has("orderNo")) {
            orderNo = object.getString("orderNo");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        if (object.has("price")) {
            // The amount stays a string as sent, such as "9.9"; it is never parsed into a number
            // here, so arithmetic must convert it first.
            price = object.getString("price");
        }
        if (object.has("msg")) {
            msg = object.getString("msg");
        }
        if (object.has("date")) {
            date = object.getString("date");
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUsername() {
        return username;
    }

    public String getPrice() {
        return price;
    }

    public String getMsg() {
        return msg;
    }

    public String getDate() {
        return date;
    }
}
