/*
 * Gson bean tree for promotion slots: a list of topics, each with an id, a name and the days that
 * can be shown, and each day with its ad ids, date, price and remaining count. objectFromData
 * parses the JSON text of the data object into this tree. Keys missing from the JSON leave String
 * and List fields null and int fields 0.
 */
package com.app.pinealgland.data.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * Promotion slots on sale: per topic, the days that can be bought (Gson bean of the "data" object).
 */
public class ADSaleInfoEntity {
    private List<TopicEntity> topic;

    public static ADSaleInfoEntity objectFromData(String str) {
        // A new Gson is made on every call, and nothing is caught, so malformed text throws to the
        // caller.
        return new Gson().fromJson(str, ADSaleInfoEntity.class);
    }

    public List<TopicEntity> getTopic() {
        return topic;
    }

    public static class TopicEntity {
        private int topicId;
        private String topicName;
        private List<ShowEntity> show;

        public int getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public List<ShowEntity> getShow() {
            return show;
        }

        public static class ShowEntity {
            private String adId;
            private String adTId;
            private String date;
            /**
             * The price stays the server's string, so any arithmetic on it needs parsing first.
             */
            private String price;
            /**
             * An int, so a missing remain reads 0, unlike the String fields, which read null.
             */
            private int remain;

            public String getAdId() {
                return adId;
            }

            public String getAdTId() {
                return adTId;
            }

            public String getDate() {
                return date;
            }

            public String getPrice() {
                return price;
            }

            public int getRemain() {
                return remain;
            }
        }
    }
}
