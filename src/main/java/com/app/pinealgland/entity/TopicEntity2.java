/*
 * Holds one card of the home topic lists, filled from server JSON by parse or its alias parseJson
 * and then changed through the setters as the user likes or comments. String fields are copied
 * only when their key is present, int fields fall back to their current value through optInt, and
 * a present "comments" array replaces the whole comment list. The page passed to parse is stored
 * with the topic, and isOwn, sortType, sort and tagType are only ever set from outside.
 */
package com.app.pinealgland.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic of the home topic lists (hot and new) with its first comments. The keys are those of
 * the server's topic object ("topic_id", "icon", "ownUid", "owerUsername", "ownUserType"...).
 * showType and topicType tell the card: 1 mood, 2 long story, 3 shown order.
 */
public class TopicEntity2 {
    private String topicId;
    private String type;
    private String title;
    private String content;
    private String summary;
    private String pic;
    private String topicIcon;
    private String uid;
    private String ownName;
    private String userType;
    private String isV;
    private String viewNum;
    private int showType;
    private int topicType;
    private int commentNum;
    private int praiseNum;
    private int isLike;
    private int showAuthIcon;
    /**
     * Starts as an empty list, never null, so getComments can be iterated before any parse; parse
     * swaps in a new list rather than clearing this one, so a list fetched earlier keeps its old
     * contents.
     */
    private List<CommentEntity> comments = new ArrayList<>();
    /** Set by the list that loaded the topic; kept with it. */
    private int page;
    private int isOwn;
    private String sortType;
    private String sort;
    private String tagType;

    /**
     * Reads a topic of a list page; keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object, int page) throws JSONException {
        // Stored even when every key is missing, so a parse always updates the page.
        this.page = page;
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
        if (object.has("summary")) {
            summary = object.getString("summary");
        }
        if (object.has("pic")) {
            pic = object.getString("pic");
        }
        if (object.has("icon")) {
            topicIcon = object.getString("icon");
        }
        if (object.has("ownUid")) {
            uid = object.getString("ownUid");
        }
        if (object.has("owerUsername")) {
            ownName = object.getString("owerUsername");
        }
        if (object.has("ownUserType")) {
            userType = object.getString("ownUserType");
        }
        if (object.has("isV")) {
            isV = object.getString("isV");
        }
        if (object.has("viewNum")) {
            viewNum = object.getString("viewNum");
        }
        // optInt falls back to the current value when the key is absent or not numeric, so a
        // repeated parse without these keys keeps the old counts; a numeric string such as "2" is
        // still read as 2.
        showType = object.optInt("showType", showType);
        topicType = object.optInt("topicType", topicType);
        commentNum = object.optInt("commentNum", commentNum);
        praiseNum = object.optInt("praiseNum", praiseNum);
        isLike = object.optInt("isLike", isLike);
        // The server key is "isShowAuthIcon" while the field is showAuthIcon, read here as an int.
        showAuthIcon = object.optInt("isShowAuthIcon", showAuthIcon);
        // The comments of this parse are the complete list: a present but empty array leaves no
        // comments, while an absent key keeps the earlier ones.
        if (object.has("comments")) {
            comments = new ArrayList<>();
            JSONArray array = object.getJSONArray("comments");
            for (int i = 0; i < array.length(); i++) {
                // Each element must be a JSON object; any other entry makes getJSONObject throw
                // and ends the parse, keeping the fields already set.
                CommentEntity comment = new CommentEntity();
                comment.parse(array.getJSONObject(i));
                comments.add(comment);
            }
        }
    }

    /**
     * Same as parse; both names run one parser.
     */
    public void parseJson(JSONObject object, int page) throws JSONException {
        parse(object, page);
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public String getPic() {
        return pic;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOwnName() {
        return ownName;
    }

    public String getUserType() {
        return userType;
    }

    public String getIsV() {
        return isV;
    }

    public String getViewNum() {
        return viewNum;
    }

    /**
     * Replaces the topic icon, the field that getTopicIcon returns and parse fills from "icon".
     */
    public void setUri(String uri) {
        this.topicIcon = uri;
    }

    /**
     * Sets the owner name that getOwnName returns.
     */
    public void setAuthor(String author) {
        this.ownName = author;
    }

    public int getShowType() {
        return showType;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    /**
     * A type that is not a number leaves the type as it was.
     */
    public void setTopicType(String topicType) {
        // For example "3" sets topicType to 3, while "" or null leaves it unchanged and only
        // prints the stack trace.
        try {
            this.topicType = Integer.parseInt(topicType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    /** 1 when the user liked the topic. */
    public int getIsLike() {
        return isLike;
    }

    /**
     * Sets isLike, the value getIsLike returns; pass 1 for liked.
     */
    public void setPraised(int praised) {
        this.isLike = praised;
    }

    public int getShowAuthIcon() {
        return showAuthIcon;
    }

    /**
     * Returns the same int as getShowAuthIcon despite the boolean-style name.
     */
    public int isShowAuthIcon() {
        return showAuthIcon;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    /**
     * Returns the same live list as getComments, not a copy, so changes made through either are
     * seen by both.
     */
    public List<CommentEntity> getCommentList() {
        return comments;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }
}
