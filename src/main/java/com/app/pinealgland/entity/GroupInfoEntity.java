/*
 * Fills a group's details from one JSON object, including a member list whose entries are each
 * parsed as a UserEntity. The intro, notice and start time have setters, so they can change on
 * this local copy after parsing. The freeze and owner flags stay "1"/"0" strings.
 */
package com.app.pinealgland.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of a chat group for its settings screen: names, number, intro, notice, start time of
 * the class, whether it is frozen ("1") and whether the user owns it (ownerFlag "1"), with its
 * members.
 */
public class GroupInfoEntity {
    private String groupId;
    private String name;
    private String groupName;
    private String groupNum;
    private String freezeState;
    private String ownerFlag;
    private String intro;
    private String notice;
    private String schoolBeginsTime;
    /**
     * Starts empty, and parse only replaces it with another new list, so getMembers never returns
     * null.
     */
    private List<UserEntity> members = new ArrayList<>();

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        if (object.has("groupId")) {
            groupId = object.getString("groupId");
        }
        if (object.has("name")) {
            name = object.getString("name");
        }
        if (object.has("groupName")) {
            groupName = object.getString("groupName");
        }
        if (object.has("groupNum")) {
            groupNum = object.getString("groupNum");
        }
        if (object.has("freezeState")) {
            freezeState = object.getString("freezeState");
        }
        if (object.has("ownerFlag")) {
            ownerFlag = object.getString("ownerFlag");
        }
        if (object.has("intro")) {
            intro = object.getString("intro");
        }
        if (object.has("notice")) {
            notice = object.getString("notice");
        }
        if (object.has("schoolBeginsTime")) {
            schoolBeginsTime = object.getString("schoolBeginsTime");
        }
        // Each parse that carries "members" builds a fresh list instead of appending, so a second
        // call drops the earlier members. An empty array gives an empty list, and a parse without
        // the key keeps the old one.
        if (object.has("members")) {
            members = new ArrayList<>();
            JSONArray array = object.getJSONArray("members");
            for (int i = 0; i < array.length(); i++) {
                // Each element must be a JSON object, or getJSONObject throws. The new list has
                // already replaced the old one by then, so after a failure it holds only the
                // members parsed before the bad element.
                UserEntity member = new UserEntity();
                member.parse(array.getJSONObject(i));
                members.add(member);
            }
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public String getFreezeState() {
        return freezeState;
    }

    public String getOwnerFlag() {
        return ownerFlag;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getSchoolBeginsTime() {
        return schoolBeginsTime;
    }

    public void setSchoolBeginsTime(String schoolBeginsTime) {
        this.schoolBeginsTime = schoolBeginsTime;
    }

    /**
     * Returns the list itself, so a caller's changes stay in this object until the next parse with
     * "members".
     */
    public List<UserEntity> getMembers() {
        return members;
    }
}
