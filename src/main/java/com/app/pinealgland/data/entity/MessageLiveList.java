/*
 * Gson bean for one page of live rooms and previews. Each item carries the room's identity and
 * host, topic and price, start time, status and type, popularity, pictures and captures, the
 * preview clip fields, stream addresses, a group id and sub-type fields. Every value, including
 * numbers such as price and popularity, stays the server's string. Missing keys therefore read
 * null, and callers parse values as needed. The bean has only getters, so the list is read-only
 * after parsing.
 */
package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * One page of live/foreshow: live rooms and their previews (Gson bean).
 */
public class MessageLiveList {
    /**
     * Null, not empty, when the answer has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One room. No field is converted, so comparisons on status or type must be done on the raw
     * strings.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String description;
        private String uid;
        private String username;
        private String topic;
        private String price;
        private String startTime;
        private String status;
        private String type;
        /**
         * Kept as a string, so sorting by popularity needs parsing; a plain string sort would put
         * "9" after "10".
         */
        private String popularity;
        private String pic;
        private String foreUrl;
        /**
         * The duration is text, with no unit fixed by this bean.
         */
        private String foreDuration;
        private String foreCapture;
        private String capture;
        private String aipaiUrl;
        private String hdlUrl;
        private String groupId;
        private String recordedTime;
        private String subType;
        private String subAddress;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getTopic() {
            return topic;
        }

        public String getPrice() {
            return price;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getPopularity() {
            return popularity;
        }

        public String getPic() {
            return pic;
        }

        public String getForeUrl() {
            return foreUrl;
        }

        public String getForeDuration() {
            return foreDuration;
        }

        public String getForeCapture() {
            return foreCapture;
        }

        public String getCapture() {
            return capture;
        }

        public String getAipaiUrl() {
            return aipaiUrl;
        }

        public String getHdlUrl() {
            return hdlUrl;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getRecordedTime() {
            return recordedTime;
        }

        public String getSubType() {
            return subType;
        }

        public String getSubAddress() {
            return subAddress;
        }
    }
}
