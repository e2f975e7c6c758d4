/*
 * Holds one coin record built from a JSON object: parseJson copies title, sum and time as text,
 * and the getters return them unchanged, so each stays null until a parsed object has supplied its
 * key.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A coin (果币) movement: what it was for, the amount and when.
 */
public class GuoBiRecordEntity {
    private String title;
    private String sum;
    private String time;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parseJson(JSONObject object) throws JSONException {
        if (object.has("title")) {
            title = object.getString("title");
        }
        if (object.has("sum")) {
            sum = object.getString("sum");
        }
        if (object.has("time")) {
            time = object.getString("time");
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSum() {
        return sum;
    }

    public String getTime() {
        return time;
    }
}
