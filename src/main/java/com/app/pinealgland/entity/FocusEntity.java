/*
 * Turns the banner JSON array into parallel lists that the banner view reads by page position.
 * parse only appends and never clears, so a second call on the same instance adds its pages after
 * the first set.
 */
package com.app.pinealgland.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The focus banner of the home page. Each list holds one entry per banner page, at the same
 * index: the picture url, the kind of page (subType "1" article, "3" and "5" by id, "4" web page,
 * "6" live room), its id, title, counters and web address; subData holds the live room of a "6"
 * page (a LiveRoom) and null for the others.
 */
public class FocusEntity {
    private List<String> urlList = new ArrayList<>();
    private List<String> subType = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    private List<String> commentNum = new ArrayList<>();
    private List<String> praiseNum = new ArrayList<>();
    private List<String> website = new ArrayList<>();
    /**
     * Holds Object, so a reader must cast a non-null entry to LiveRoom. The null slots for other
     * pages keep every index aligned with the other lists.
     */
    private List<Object> subData = new ArrayList<>();

    /**
     * Reads the banner pages in order; a key absent from a page gives an empty string there.
     */
    public void parse(JSONArray pages) throws JSONException {
        // Every list gets exactly one entry per page, even an empty string or a null. All eight
        // lists therefore stay the same length: with 3 pages, index 2 of each list describes the
        // third page.
        for (int i = 0; i < pages.length(); i++) {
            // getJSONObject throws if an element is not an object. The pages added before it stay
            // in the lists, which then end shorter than the array.
            JSONObject page = pages.getJSONObject(i);
            urlList.add(page.optString("pic"));
            subType.add(page.optString("subType"));
            idList.add(page.optString("id"));
            title.add(page.optString("title"));
            commentNum.add(page.optString("commentNum"));
            praiseNum.add(page.optString("praiseNum"));
            website.add(page.optString("website"));
            LiveRoom live = null;
            // optJSONObject returns null when "subData" is missing or not an object, and such a
            // page gets a null slot.
            if (page.optJSONObject("subData") != null) {
                live = new LiveRoom();
                live.fromJson(page.getJSONObject("subData"));
            }
            subData.add(live);
        }
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public List<String> getSubType() {
        return subType;
    }

    public List<String> getIdList() {
        return idList;
    }

    public List<String> getTitle() {
        return title;
    }

    public List<String> getCommentNum() {
        return commentNum;
    }

    public List<String> getPraiseNum() {
        return praiseNum;
    }

    public List<String> getWebsite() {
        return website;
    }

    public List<Object> getSubData() {
        return subData;
    }
}
