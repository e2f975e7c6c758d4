/*
 * Holds one agent income row: parse copies up to six text values from a JSON object, and the
 * getters return them as stored. Nothing is converted, so price stays the server's string, and
 * date and time remain separate values for the caller to join or format.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An income of a spokesman (agent/myIncome, agent/subIncome): amount, what for, when, and for a top agent the sub agent it came from.
 */
public class IncomeStatisticsEntity {
    private String from;
    private String price;
    private String msg;
    private String date;
    private String time;
    private String thumb;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        // When a row lacks from or thumb, those fields stay null on a fresh instance, so readers
        // must allow for a missing sub agent or picture.
        if (object.has("from")) {
            from = object.getString("from");
        }
        if (object.has("price")) {
            price = object.getString("price");
        }
        if (object.has("msg")) {
            msg = object.getString("msg");
        }
        if (object.has("date")) {
            date = object.getString("date");
        }
        if (object.has("time")) {
            time = object.getString("time");
        }
        if (object.has("thumb")) {
            thumb = object.getString("thumb");
        }
    }

    public String getFrom() {
        return from;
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

    public String getTime() {
        return time;
    }

    public String getThumb() {
        return thumb;
    }
}
