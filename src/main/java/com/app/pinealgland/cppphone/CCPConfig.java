/*
 * Keeps the cloud phone login settings in mutable public static fields shared across the process,
 * so any class can read them; the account fields start empty until something writes them.
 */
package com.app.pinealgland.cppphone;

import com.yuntongxun.ecsdk.ECInitParams;

/**
 * 容联云通讯的登录设置。应用的 App_ID / App_Token 是开发者后台分配的占位设置；
 * VoIP账号、密码、子账号和头像由 VoipConfigUpdater 从登录用户的资料填入。
 */
public class CCPConfig {

    public static String App_ID = "YOUR_CCP_APP_ID";
    public static String App_Token = "YOUR_CCP_APP_TOKEN";

    public static String VoIP_ID = "";
    public static String VoIP_PWD = "";

    public static String Sub_Account = "";
    public static String Sub_Token = "";
    public static String Sub_Name = "";

    /** 自己的头像地址 */
    public static String THUMB = "";

    /** 用VoIP账号和密码登录；服务器答 520019 时 SDKCoreHelper 改为 NORMAL_AUTH */
    public static ECInitParams.LoginAuthType LoginType = ECInitParams.LoginAuthType.PASSWORD_AUTH;
}
