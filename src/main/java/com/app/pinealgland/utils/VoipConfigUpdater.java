/*
 * Copies the loaded account's VoIP account, password, sub-account id and token, username and large
 * picture into CCPConfig's static fields. When the account is not loaded, nothing changes and the
 * previous values stay in place.
 */
package com.app.pinealgland.utils;

import com.app.pinealgland.cppphone.CCPConfig;
import com.app.pinealgland.entity.Account;

public class VoipConfigUpdater {

    public static void syncVoipConfig(){
        if (Account.getInstance().isLoaded()){
            CCPConfig.VoIP_ID = Account.getInstance().getUserCpp().getVoipAccount();
            CCPConfig.VoIP_PWD = Account.getInstance().getUserCpp().getVoipPwd();
            CCPConfig.Sub_Account = Account.getInstance().getUserCpp().getSubAccountSid();
            CCPConfig.Sub_Token = Account.getInstance().getUserCpp().getSubToken();
            CCPConfig.Sub_Name = Account.getInstance().getUsername();
            CCPConfig.THUMB = Account.getInstance().getPic().getBig();
        }
    }
}
