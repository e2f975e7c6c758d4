/*
 * Holder for four string fields filled from JSON text by Gson.
 */
package com.app.pinealgland.entity;

import com.google.gson.Gson;

public class ParsedBean {
    private String primary;
    private String secondary;
    private String tertiary;
    private String quaternary;

    /**
     * Gson matches JSON keys to the field names primary, secondary, tertiary and quaternary by
     * reflection. Missing keys leave fields null and unknown keys are ignored. Each call builds a
     * new Gson instance, and malformed text makes Gson throw.
     */
    public static ParsedBean fromJson(String json) {
        return new Gson().fromJson(json, ParsedBean.class);
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public String getTertiary() {
        return tertiary;
    }

    public void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }

    public String getQuaternary() {
        return quaternary;
    }

    public void setQuaternary(String quaternary) {
        this.quaternary = quaternary;
    }
}
