/*
 * Holds a user's property summary and requests it from the server. loadProperty posts the user's
 * uid and an optional time. PropertyInfoCallback then writes the package-private fields directly
 * and signals onStart, so getters give fresh values only after that call. Note and payMethod are
 * private and are set only through their setters.
 */
package com.app.pinealgland.model;

import android.text.TextUtils;

import com.app.pinealgland.callback.LifecycleCallback;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PropertyInfo {
    String money;
    String monthGain;
    String nextMonth;
    String lastMonth;
    String current;
    String currentTimeStamp;

    String status;

    public String getGiftMonthGain() {
        return giftMonthGain;
    }

    public void setGiftMonthGain(String giftMonthGain) {
        this.giftMonthGain = giftMonthGain;
    }

    String giftMonthGain;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(String currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getNextMonth() {
        return nextMonth;
    }

    public void setNextMonth(String nextMonth) {
        this.nextMonth = nextMonth;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    public String getMonthGain() {
        return monthGain;
    }

    public void setMonthGain(String monthGain) {
        this.monthGain = monthGain;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private String note;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    private String payMethod;

    /**
     * The time parameter is optional. Null or empty omits it from the request, so the server
     * receives only uid.
     */
    public void loadProperty(String time, final LifecycleCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid());
        if (!TextUtils.isEmpty(time))
            params.put("time", time);
        String url = "http://www.appserver.example/app/property/myProperty";
        // Returns immediately. Results reach this object later through the callback, which mutates
        // it in place.
        HttpClient.postAsync(url, HttpClient.getRequestParams(params),
                new PropertyInfoCallback(this, callback));
    }
}
