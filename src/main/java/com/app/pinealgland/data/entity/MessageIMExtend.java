/*
 * Holds one system message as the list shows it. The body, time and id are filled through setters,
 * the ext and info attributes sit in nested beans, and a flag tracks voice playback. getTemplate
 * builds an instance whose ext and info already exist, so callers can read getExt().getInfo()
 * fields without null checks along the chain.
 */
package com.app.pinealgland.data.entity;

/**
 * A system message of the IM account 10000: text body, time and id of the IM message, plus the
 * "info" attribute read by Gson into ExtBean.InfoBean.
 */
public class MessageIMExtend {
    private String body;
    private long msgTime;
    private String msgID;
    /**
     * There is no setter, so only getTemplate or Gson fills ext; a plain new MessageIMExtend() has
     * a null ext.
     */
    private ExtBean ext;
    /** Voice card playing state, set by the list. */
    private boolean animation;

    /**
     * An empty message whose ext and info are present, so a message without an "info" attribute
     * reads as one with empty fields.
     */
    public static MessageIMExtend getTemplate() {
        MessageIMExtend extend = new MessageIMExtend();
        // Building ext first is required, because setInfo is called on it on the next line.
        extend.ext = new ExtBean();
        extend.ext.setInfo(new ExtBean.InfoBean());
        return extend;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public ExtBean getExt() {
        return ext;
    }

    public boolean isAnimation() {
        return animation;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    /**
     * Lets the JSON shape ext.info map onto nested classes, with Gson filling info from the "info"
     * key.
     */
    public static class ExtBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Every value is kept as a string, including timeStamp and fileduration, so any numeric
         * use needs parsing by the caller.
         */
        public static class InfoBean {
            private String id;
            private String systemType;
            private String title;
            private String timeStamp;
            private String url;
            private String website;
            private String toUid;
            private String toId;
            private String fileduration;
            private String sex;

            public String getId() {
                return id;
            }

            public String getSystemType() {
                return systemType;
            }

            public String getTitle() {
                return title;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getUrl() {
                return url;
            }

            public String getWebsite() {
                return website;
            }

            public String getToUid() {
                return toUid;
            }

            public String getToId() {
                return toId;
            }

            public String getFileduration() {
                return fileduration;
            }

            /** Sex "1" is female. */
            public boolean isFMale() {
                // Comparing with "1".equals keeps a null sex from throwing; a missing or any other
                // value reads as not female.
                return "1".equals(sex);
            }
        }
    }
}
