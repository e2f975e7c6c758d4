/*
 * Conversation entry holding a session id, status, tag, type, message counter and a nested
 * UserBrief for the other party, filled from JSON by fromJson. Parsing makes lastTime equal to
 * addTime. After that the two are held separately. The counter changes only through setCount and
 * incrementCount.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Conversation {

    private long addTime;
    private String sid;
    private String status;
    private String tag;
    private String type;

    private UserBrief userInfo;
    private String remark;
    private String title;
    private int count;
    private long lastTime;//最后会话时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public UserBrief getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBrief userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Never returns null; an unset remark reads as an empty string.
     */
    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Adds one to the counter, so 4 becomes 5. fromJson does not reset it.
     */
    public void incrementCount() {
        this.count += 1;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * addTime, sid, status, tag and userInfo are required, and a missing one throws JSONException
     * to the caller. A new UserBrief replaces any earlier one.
     */
    public void fromJson(JSONObject j) throws JSONException {
        this.addTime = j.getLong("addTime");
        this.sid = j.getString("sid");
        this.status = j.getString("status");
        this.tag = j.getString("tag");
        this.userInfo = new UserBrief();
        this.userInfo.fromJson(j.getJSONObject("userInfo"));

        if (j.has("userType")) {
            this.type = j.getString("userType");
        }
        // Checked after userType, so when both keys exist "type" wins. With neither key, type
        // keeps its previous value.
        if (j.has("type")) {
            this.type = j.getString("type");
        }

        // Starts lastTime at the parsed add time, so addTime 1000 gives lastTime 1000 until
        // setLastTime changes it.
        this.lastTime = addTime;
    }

    /**
     * Brief details of the other user. isV and type default to "0" and uid and name to "", so an
     * unparsed object still returns those values. The same holds for optional keys that are
     * missing. pic stays null until fromJson or setPic sets it.
     */
    public static class UserBrief {
        private String isV = "0";
        private String type = "0";
        private String uid = "";
        private String name = "";
        private Entity.Pic pic;

        public String getIsV() {
            return isV;
        }

        public void setIsV(String isV) {
            this.isV = isV;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Entity.Pic getPic() {
            return pic;
        }

        public void setPic(Entity.Pic pic) {
            this.pic = pic;
        }

        /**
         * name, pic and uid are required. isV and type are read only when present and otherwise
         * keep their defaults.
         */
        public void fromJson(JSONObject j) throws JSONException {
            this.name = j.getString("name");
            this.pic = new Entity.Pic();
            this.pic.parse(j.getJSONObject("pic"));
            this.uid = j.getString("uid");
            if (j.has("isV")) {
                this.isV = j.getString("isV");
            }
            if (j.has("type")) {
                this.type = j.getString("type");
            }
        }
    }
}
