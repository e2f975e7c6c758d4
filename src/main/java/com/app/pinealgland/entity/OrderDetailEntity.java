/*
 * Holds the order detail values the detail screen needs. parseJson copies five text values and
 * builds a picture when the pic key holds an object, and the getters return them unchanged. Both
 * duration and days are stored as sent, and which one applies is left to whoever reads
 * serviceType.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parts of an order's detail that the detail screen reads through an entity: the service
 * type ("0" none, "1" to "3" by the minute, others by the day), the price unit, the durations,
 * the start and the other party's picture.
 */
public class OrderDetailEntity {
    private String serviceType;
    private String unit;
    private String duration;
    private String days;
    private String startTime;
    private Entity.Pic pic;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parseJson(JSONObject object) throws JSONException {
        if (object.has("serviceType")) {
            serviceType = object.getString("serviceType");
        }
        if (object.has("unit")) {
            unit = object.getString("unit");
        }
        if (object.has("duration")) {
            duration = object.getString("duration");
        }
        if (object.has("days")) {
            days = object.getString("days");
        }
        if (object.has("startTime")) {
            startTime = object.getString("startTime");
        }
        // optJSONObject gives null for an absent or non-object pic, so a bad value is skipped and
        // pic keeps its earlier value.
        if (object.optJSONObject("pic") != null) {
            pic = new Entity.Pic(object.getJSONObject("pic"));
        }
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getUnit() {
        return unit;
    }

    public String getDuration() {
        return duration;
    }

    public String getDays() {
        return days;
    }

    public String getStartTime() {
        return startTime;
    }

    public Entity.Pic getPic() {
        return pic;
    }
}
