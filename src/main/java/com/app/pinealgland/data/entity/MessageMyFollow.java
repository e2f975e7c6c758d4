/*
 * Gson bean for one page of followed users. The shape matches the fans page, but the keys carry an
 * f prefix, so the two lists need separate beans.
 */
package com.app.pinealgland.data.entity;

import java.util.List;

/**
 * One page of follow/myFollow: the users followed, keyed fuid/fusername/ficon (Gson bean).
 */
public class MessageMyFollow {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String fuid;
        private String fusername;
        /**
         * A missing ficon key makes getFicon return null; check it before calling getSmall.
         */
        private FiconBean ficon;

        public String getFuid() {
            return fuid;
        }

        public String getFusername() {
            return fusername;
        }

        public FiconBean getFicon() {
            return ficon;
        }

        public static class FiconBean {
            private String small;

            public String getSmall() {
                return small;
            }
        }
    }
}
