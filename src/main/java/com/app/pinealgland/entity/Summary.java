/*
 * Plain holder for a title, a subtitle and three int values named count, total and status, each
 * with a getter and setter. It has no logic of its own, so the ints stay 0 and the strings stay
 * null until they are set.
 */
package com.app.pinealgland.entity;

public class Summary {

    private String title;
    private String subtitle;
    private int count;
    private int total;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
