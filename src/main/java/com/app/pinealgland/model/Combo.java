/*
 * Models a user's packages: display data for one option (price, call time, description, type and
 * selection state) plus the same string settings that ComboSettingModel keeps, with posts to fetch
 * and save them. getComboInfo hands the getPackage reply and this object to ComboFetchCallback.
 * setComboInfo posts the current flags and prices with the logged-in uid, and ComboPackageCallback
 * reports to a ComboSaveListener. Text prices are kept as strings and parsed to floats on demand.
 */
package com.app.pinealgland.model;

import android.text.TextUtils;

import com.app.pinealgland.callback.LifecycleCallback;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class Combo {

    public static final String TYPE_TEXT_COMBO_ONE = "11";
    public static final String TYPE_TEXT_COMBO_TWO = "12";
    public static final String TYPE_TEXT_COMBO_THREE = "13";
    public static final String TYPE_CALL_COMBO_ONE = "1";
    public static final String TYPE_CALL_COMBO_TWO = "2";
    public static final String TYPE_CALL_COMBO_THREE = "3";
    private float price;
    private String callTime;
    private String describe;
    private String packType;
    private float totalPrice;
    /**
     * The string flags use "1" for on, which is the value dealName checks.
     */
    String validation;
    String isCall;
    String isText;
    String textPrice1;
    String textPrice2;
    String textPrice3;
    String cost;
    String name;
    private float guranteenPrice;
    /**
     * These cache the last successful parse of each text price and stay 0 until a non-empty string
     * is parsed.
     */
    private float floatTextPrice1;
    private float floatTextPrice2;
    private float floatTextPrice3;

    private boolean selected;

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String type) {
        this.packType = type;
    }

    public String getName() {
        return name;
    }

    /**
     * Reparses on every call when the string is non-empty; an empty or null string returns the
     * previous parsed value, which is 0 at first. For example, "12.5" returns 12.5f, and after the
     * string is set to "" the getter still returns 12.5f. A non-numeric string such as "abc"
     * throws NumberFormatException.
     */
    public float getFloatTextPrice1() {
        if (!TextUtils.isEmpty(textPrice1)) {
            floatTextPrice1 = Float.parseFloat(textPrice1);
        }
        return floatTextPrice1;
    }

    public float getFloatTextPrice2() {
        if (!TextUtils.isEmpty(textPrice2)) {
            floatTextPrice2 = Float.parseFloat(textPrice2);
        }
        return floatTextPrice2;
    }

    public float getFloatTextPrice3() {
        if (!TextUtils.isEmpty(textPrice3)) {
            floatTextPrice3 = Float.parseFloat(textPrice3);
        }
        return floatTextPrice3;
    }

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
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

    public String getTextPrice1() {
        return textPrice1;
    }

    public void setTextPrice1(String textPrice1) {
        this.textPrice1 = textPrice1;
    }

    public String getTextPrice2() {
        return textPrice2;
    }

    public void setTextPrice2(String textPrice2) {
        this.textPrice2 = textPrice2;
    }

    public String getTextPrice3() {
        return textPrice3;
    }

    public void setTextPrice3(String textPrice3) {
        this.textPrice3 = textPrice3;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * The value is returned boxed, and the setter unboxes into a float, so passing null to it
     * throws NullPointerException.
     */
    public Float getGuranteenPrice() {
        return guranteenPrice;
    }

    public void setGuranteenPrice(Float guranteenPrice) {
        this.guranteenPrice = guranteenPrice;
    }

    public void getComboInfo(String uid, LifecycleCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        HttpClient.postAsync("http://www.api-host.example/app/package/getPackage", HttpClient.getRequestParams(params), new ComboFetchCallback(this, callback));
    }

    /**
     * The fields are read at call time, so the setters must run first. Null fields go into the map
     * as they are.
     */
    public void setComboInfo(ComboSaveListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", Account.getInstance().getUid());
        params.put("isText", isText);
        params.put("isCall", isCall);
        params.put("textPrice1", textPrice1);
        params.put("textPrice2", textPrice2);
        params.put("textPrice3", textPrice3);
        HttpClient.postAsync("http://www.api-host.example/app/package/setPackage", HttpClient.getRequestParams(params), new ComboPackageCallback(this, listener));
    }

    /**
     * Receives the outcome of setComboInfo through ComboPackageCallback.
     */
    public interface ComboSaveListener {
        void onSuccess(String comboName);
        void onError(String errorMsg);
    }


    /**
     * Follows the same rules as ComboSettingModel.buildComboName: both flags "1" give the combined
     * label, one flag gives its own label, and neither leaves name unchanged.
     */
    public void dealName() {
        if ("1".equals(isCall) && "1".equals(isText)) {
            name = "通话套餐+文字套餐";
        } else if ("1".equals(isCall)) {
            name = "通话套餐";
        } else if ("1".equals(isText)) {
            name = "文字套餐";
        }
    }

}
