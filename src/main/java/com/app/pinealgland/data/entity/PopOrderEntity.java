/*
 * Gson bean for the user's bought promotion orders. Each order has an id, a sale status, the buy
 * and show times, a topic type and a cost, all as strings. objectFromData builds the bean from the
 * JSON text of the data object; a missing list key leaves getList null.
 */
package com.app.pinealgland.data.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * The user's bought promotion orders (Gson bean of the "data" object).
 */
public class PopOrderEntity {
    private List<ListEntity> list;

    public static PopOrderEntity objectFromData(String str) {
        // A new Gson is made on every call, and nothing is caught, so malformed text throws to the
        // caller.
        return new Gson().fromJson(str, PopOrderEntity.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String id;
        /**
         * Kept as the server's string, so comparisons must use the raw value.
         */
        private String saleStatus;
        private String buyTime;
        private String showTime;
        private String topicType;
        private String cost;

        public String getId() {
            return id;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getTopicType() {
            return topicType;
        }

        public String getCost() {
            return cost;
        }
    }
}
