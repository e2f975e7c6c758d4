/*
 * FocusTrendEntity itself has no fields and only encloses TopicItem. TopicItem is a read-only
 * holder of a topic's id, text, icon, author and three counters, all kept as strings.
 */
package com.app.pinealgland.entity;

/**
 * Trends of the users one follows; TopicItem is a topic among them as the trend list shows it.
 */
public class FocusTrendEntity {

    /**
     * No parse method or setter is declared, so nothing in this class assigns these fields, and a
     * new instance returns null from every getter.
     */
    public static class TopicItem {
        private String topicId;
        private String content;
        private String icon;
        private String uid;
        private String userType;
        private String ownName;
        private String commentNum;
        private String praiseNum;
        private String viewNum;

        public String getTopicId() {
            return topicId;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getUid() {
            return uid;
        }

        public String getUserType() {
            return userType;
        }

        public String getOwnName() {
            return ownName;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public String getViewNum() {
            return viewNum;
        }
    }
}
