/*
 * Keeps one bill line of title, money and date as raw strings. parse copies each key only when it
 * is present and handles JSON errors itself, so callers never see an exception.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单
 */
public class IncomeEntity {
    private String title;
    private String money;
    private String date;


    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Absent keys keep prior values. A JSONException is printed and dropped, so fields read before
     * it stay set and the caller gets no signal.
     */
    public void parse(JSONObject object) {
        try {
            if (object.has("money")) {
                money = object.getString("money");
            }

            if (object.has("date")) {
                date = object.getString("date");
            }

            if (object.has("title")) {
                title = object.getString("title");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
