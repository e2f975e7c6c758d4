/*
 * Summary row for one content item, filled from JSON by fromJson or through setters; every count
 * is held as a string.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentSummary {
    private String title;
    private String icon;
    private String viewNum;
    private String time;
    private String id;
    private String praiseNum;
    private String commentNum;

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Headline is a second name for title: both pairs of accessors read and write the same field.
     */
    public String getHeadline() {
        return title;
    }

    public void setHeadline(String headline) {
        this.title = headline;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Six keys are required, and getString throws JSONException on the first one that is missing.
     * Fields assigned before that point keep their new values. Only viewNum is optional; when
     * absent, it stays as it was.
     */
    public void fromJson(JSONObject j) throws JSONException {
        this.title = j.getString("title");
        this.icon = j.getString("icon");
        this.id = j.getString("id");
        this.praiseNum = j.getString("praiseNum");
        this.commentNum = j.getString("commentNum");
        this.time = j.getString("time");
        if (j.has("viewNum")) {
            this.viewNum = j.getString("viewNum");
        }
    }
}
