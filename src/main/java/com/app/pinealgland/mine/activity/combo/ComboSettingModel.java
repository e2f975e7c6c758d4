/*
 * Holds one user's package settings as string flags and prices, and syncs them with the server
 * through two asynchronous posts. loadPackage sends a uid, and LoadComboCallback writes this
 * object's fields before it notifies the caller. savePackage sends the current fields with the
 * logged-in account's uid, and SaveComboCallback writes back the returned flags, cost and name.
 * Setters must run before savePackage, because it reads the fields at the moment it is called.
 */
package com.app.pinealgland.mine.activity.combo;

import com.app.pinealgland.callback.MessageSender;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields are package-private so the two callbacks in this package can assign them straight
 * from a response.
 */
public class ComboSettingModel {
    String validation;
    String isCall;
    String isText;
    String textPrice1;
    String textPrice2;
    String textPrice3;
    String cost;
    String name;

    public String getCost() {
        return cost;
    }

    public String getName() {
        return name;
    }

    public String getValidation() {
        return validation;
    }

    public void setTextPrice1(String textPrice1) {
        this.textPrice1 = textPrice1;
    }

    public void setTextPrice2(String textPrice2) {
        this.textPrice2 = textPrice2;
    }

    public void setTextPrice3(String textPrice3) {
        this.textPrice3 = textPrice3;
    }

    public String getIsCall() {
        return isCall;
    }

    public void setIsCall(String isCall) {
        this.isCall = isCall;
    }

    public String getIsText() {
        return isText;
    }

    public void setIsText(String isText) {
        this.isText = isText;
    }

    /**
     * The reply arrives later on the callback, so the fields keep their old values until then.
     */
    public void loadPackage(String uid, MessageSender callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        HttpClient.postAsync("http://www.api-host.example/app/package/getPackage", HttpClient.getRequestParams(params), new LoadComboCallback(this, callback));
    }

    /**
     * The map is built from whatever the fields hold at this moment, so unset fields go in as
     * null. The uid comes from the account, not from the argument given to loadPackage.
     */
    public void savePackage(MessageSender callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", Account.getInstance().getUid());
        params.put("isText", isText);
        params.put("isCall", isCall);
        params.put("textPrice1", textPrice1);
        params.put("textPrice2", textPrice2);
        params.put("textPrice3", textPrice3);
        HttpClient.postAsync("http://www.api-host.example/app/package/setPackage", HttpClient.getRequestParams(params), new SaveComboCallback(this, callback));
    }

    /**
     * The label comes from the two "1" flags: both flags give the combined label and one flag
     * gives its own label. When neither flag is "1", name is left unchanged, which is null if
     * nothing has set it.
     */
    public void buildComboName() {
        if ("1".equals(isCall) && "1".equals(isText)) {
            name = "通话套餐+文字套餐";
        } else if ("1".equals(isCall)) {
            name = "通话套餐";
        } else if ("1".equals(isText)) {
            name = "文字套餐";
        }
    }

}
