/*
 * Holds one message record as raw strings, read from a JSON object by parse. Every field has a
 * plain getter and setter, and parse is the only method with logic. It copies each key only when
 * present, into the field of the same name. It catches JSON errors internally, so parsing never
 * throws to the caller. Numeric-looking values such as viewNum and isV stay strings, so no number
 * conversion happens here.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageEntity {
    private String id;
    /**
     * Read from its own "dbId" key, independent of id, which comes from "id".
     */
    private String dbId;
    private String uid;
    private String username;
    private String title;
    private String type;
    private String tag;
    private String create;
    private String pos;
    private String sex;
    private String isV;
    private String subUsername;
    /**
     * Kept as the string the JSON gave, so callers that need a count must convert it themselves.
     */
    private String viewNum;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsV() {
        return isV;
    }

    public void setIsV(String isV) {
        this.isV = isV;
    }

    public String getSubUsername() {
        return subUsername;
    }

    public void setSubUsername(String subUsername) {
        this.subUsername = subUsername;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * Each field is set only when its key is present, so absent keys keep whatever the entity held
     * before. This lets the same object be updated from a partial JSON object.
     */
    public void parse(JSONObject object) {
        try {
            if (object.has("id")) {
                id = object.getString("id");
            }

            if (object.has("dbId")) {
                dbId = object.getString("dbId");
            }

            if (object.has("uid")) {
                uid = object.getString("uid");
            }

            if (object.has("username")) {
                username = object.getString("username");
            }

            if (object.has("title")) {
                title = object.getString("title");
            }

            if (object.has("type")) {
                type = object.getString("type");
            }

            if (object.has("tag")) {
                tag = object.getString("tag");
            }

            if (object.has("create")) {
                create = object.getString("create");
            }

            if (object.has("pos")) {
                pos = object.getString("pos");
            }

            if (object.has("sex")) {
                sex = object.getString("sex");
            }

            if (object.has("isV")) {
                isV = object.getString("isV");
            }
            if (object.has("subUsername")) {
                subUsername = object.getString("subUsername");
            }

            if (object.has("viewNum")) {
                viewNum = object.getString("viewNum");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
