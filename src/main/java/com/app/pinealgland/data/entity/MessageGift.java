/*
 * Gson bean for one page of gift records. Each item carries the other user's uid and name, a
 * count, a date, a text and an action, all as raw strings.
 */
package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * One page of property/myGiftV16: gifts sent and received (Gson bean).
 */
public class MessageGift {
    /**
     * Null, not empty, when the key is absent, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String uid;
        private String username;
        private String num;
        private String date;
        private String content;
        private String action;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getNum() {
            return num;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }

        public String getAction() {
            return action;
        }
    }
}
