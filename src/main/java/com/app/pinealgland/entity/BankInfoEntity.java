/*
 * Copies a user's bound alipay account, bank card and identity card photos from one JSON object
 * into string fields that the screens read through getters. A caller creates the entity and calls
 * parse; each parse overwrites only the fields whose snake_case key is present, so calling it
 * again with a partial object keeps the earlier values of the missing keys. There are no setters,
 * so parse is the only way in.
 */
package com.app.pinealgland.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The withdraw accounts a user has bound (bankInfo/infoByUid): alipay, bank card and the two
 * photos of the identity card. The keys are those that bankInfo/add takes.
 */
public class BankInfoEntity {
    private String alipayUsername;
    private String alipayAccount;
    /**
     * Kept as the server sent it; nothing here checks that it equals alipayAccount.
     */
    private String alipayConfirmAccount;
    private String alipayUserMobile;
    private String bankUsername;
    private String bankName;
    private String bankSubName;
    private String bankCardNo;
    /**
     * Likewise not compared with bankCardNo.
     */
    private String bankConfirmCardNo;
    private String bankUserMobile;
    /**
     * Both photos are kept as the strings the server returns; nothing here fetches or decodes
     * them.
     */
    private String front;
    private String back;

    /**
     * Keys that are absent leave the field as it was.
     */
    public void parse(JSONObject object) throws JSONException {
        // Keys are read in this fixed order; if a getString throws, the fields before it keep
        // their new values and those after it keep their old ones.
        if (object.has("alipay_username")) {
            alipayUsername = object.getString("alipay_username");
        }
        if (object.has("alipay_account")) {
            alipayAccount = object.getString("alipay_account");
        }
        if (object.has("alipay_confirm_account")) {
            alipayConfirmAccount = object.getString("alipay_confirm_account");
        }
        if (object.has("alipay_user_mobile")) {
            alipayUserMobile = object.getString("alipay_user_mobile");
        }
        if (object.has("bank_username")) {
            bankUsername = object.getString("bank_username");
        }
        if (object.has("bank_name")) {
            bankName = object.getString("bank_name");
        }
        if (object.has("bank_sub_name")) {
            bankSubName = object.getString("bank_sub_name");
        }
        if (object.has("bank_card_no")) {
            bankCardNo = object.getString("bank_card_no");
        }
        if (object.has("bank_confirm_card_no")) {
            bankConfirmCardNo = object.getString("bank_confirm_card_no");
        }
        if (object.has("bank_user_mobile")) {
            bankUserMobile = object.getString("bank_user_mobile");
        }
        if (object.has("front")) {
            front = object.getString("front");
        }
        if (object.has("back")) {
            back = object.getString("back");
        }
    }

    public String getAlipayUsername() {
        return alipayUsername;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayConfirmAccount() {
        return alipayConfirmAccount;
    }

    public String getAlipayUserMobile() {
        return alipayUserMobile;
    }

    public String getBankUsername() {
        return bankUsername;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankSubName() {
        return bankSubName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankConfirmCardNo() {
        return bankConfirmCardNo;
    }

    public String getBankUserMobile() {
        return bankUserMobile;
    }

    public String getFront() {
        return front;
    }

    public String getBack() {
        return back;
    }
}
