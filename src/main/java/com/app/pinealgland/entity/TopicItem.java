/*
 * Represents one entry of the user's own topic lists, filled from server JSON by fromJson or its
 * alias parseJson and then only read. Each present key is copied as a string into its field and
 * absent keys leave the field untouched, so reusing one instance for several entries can mix
 * values from two of them. Keys and fields do not always share names, and getUserName returns the
 * same field as getUsername.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A topic in the user's own lists (posts, stories, likes, comments and replies received): the
 * topic, the reply or comment on it and who wrote it. type "0" is a voice, "1" a topic, "2" a
 * long story. Counts are kept as the server's strings.
 */
public class TopicItem {
    private String id;
    private String topicId;
    private String type;
    private String title;
    private String content;
    private String replyContent;
    private String showOrderTitle;
    /**
     * uid and username are read from "uid" and "username", while ownName and userType come from
     * the topic owner keys, so the writer of the entry and the topic owner sit in separate fields.
     */
    private String uid;
    private String username;
    private String isV;
    private String userType;
    private String ownName;
    private String time;
    /**
     * pic, imageUrl, thumb and thumbUrl are four separate keys, each copied as sent with no
     * fallback from one to another.
     */
    private String pic;
    private String topicIcon;
    private String imageUrl;
    private String thumb;
    private String thumbUrl;
    private String commentNum;
    private String likeNum;
    private String viewNum;

    /**
     * Keys that are absent leave the field as it was; the topic's icon, owner name and owner
     * type come under the topic keys "icon", "owerUsername" and "ownUserType".
     */
    public void fromJson(JSONObject object) throws JSONException {
        // Apart from the topic keys named above, "topic_id" goes to topicId; a key the server
        // renames leaves its field at the old value without any error.
        if (object.has("id")) {
            id = object.getString("id");
        }
        if (object.has("topic_id")) {
            topicId = object.getString("topic_id");
        }
        if (object.has("type")) {
            type = object.getString("type");
        }
        if (object.has("title")) {
            title = object.getString("title");
        }
        if (object.has("content")) {
            content = object.getString("content");
        }
        if (object.has("replyContent")) {
            replyContent = object.getString("replyContent");
        }
        if (object.has("showOrderTitle")) {
            showOrderTitle = object.getString("showOrderTitle");
        }
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("username")) {
            username = object.getString("username");
        }
        if (object.has("isV")) {
            isV = object.getString("isV");
        }
        if (object.has("ownUserType")) {
            userType = object.getString("ownUserType");
        }
        if (object.has("owerUsername")) {
            ownName = object.getString("owerUsername");
        }
        // Stored as sent, with no parsing or formatting of the time.
        if (object.has("time")) {
            time = object.getString("time");
        }
        if (object.has("pic")) {
            pic = object.getString("pic");
        }
        if (object.has("icon")) {
            topicIcon = object.getString("icon");
        }
        if (object.has("imageUrl")) {
            imageUrl = object.getString("imageUrl");
        }
        if (object.has("thumb")) {
            thumb = object.getString("thumb");
        }
        if (object.has("thumbUrl")) {
            thumbUrl = object.getString("thumbUrl");
        }
        // Counts stay strings such as "12" and are not parsed here; a missing key leaves null, so
        // callers must convert and check before doing arithmetic.
        if (object.has("commentNum")) {
            commentNum = object.getString("commentNum");
        }
        if (object.has("likeNum")) {
            likeNum = object.getString("likeNum");
        }
        if (object.has("viewNum")) {
            viewNum = object.getString("viewNum");
        }
    }

    /**
     * Alias of fromJson; both names run the same parser.
     */
    public void parseJson(JSONObject object) throws JSONException {
        fromJson(object);
    }

    public String getId() {
        return id;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getShowOrderTitle() {
        return showOrderTitle;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getIsV() {
        return isV;
    }

    public String getUserType() {
        return userType;
    }

    public String getOwnName() {
        return ownName;
    }

    public String getTime() {
        return time;
    }

    public String getPic() {
        return pic;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    /**
     * Same value as getUsername; both read the username field.
     */
    public String getUserName() {
        return username;
    }
}
