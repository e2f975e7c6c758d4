/*
 * Gson bean for one page of fans. Each fan has a uid, a username and an icon object whose small
 * key holds the picture.
 */
package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * One page of follow/myFan (Gson bean).
 */
public class MessageMyFans {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String uid;
        private String username;
        /**
         * Nested so that the JSON icon:{small:...} maps directly. A missing icon makes getIcon
         * return null, so getIcon().getSmall() needs a check first.
         */
        private IconBean icon;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public IconBean getIcon() {
            return icon;
        }

        public static class IconBean {
            private String small;

            public String getSmall() {
                return small;
            }
        }
    }
}
