// Stand-in for the yuntongxun (ECSDK) VoIP SDK (not served by any registry): login parameters kept in a map.
package com.yuntongxun.ecsdk;

import android.text.TextUtils;

import java.util.HashMap;

public class ECInitParams {
    public enum LoginMode { FORCE_LOGIN }

    public enum LoginAuthType { NORMAL_AUTH, PASSWORD_AUTH }

    private final HashMap<String, Object> params = new HashMap<>();

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public HashMap<String, Object> getInitParams() {
        return params;
    }

    public void reset() {
        params.clear();
    }

    public void setAppKey(String appKey) {
        params.put("appKey", appKey);
    }

    public void setToken(String token) {
        params.put("token", token);
    }

    public void setUserid(String userid) {
        params.put("userid", userid);
    }

    public void setPwd(String pwd) {
        params.put("pwd", pwd);
    }

    public void setMode(LoginMode mode) {
        params.put("mode", mode);
    }

    public void setAuthType(LoginAuthType authType) {
        params.put("authType", authType);
    }

    /** App key and user id are needed, plus the token (normal auth) or the password (password auth). */
    public boolean validate() {
        if (isEmpty("appKey") || isEmpty("userid")) {
            return false;
        }
        return params.get("authType") == LoginAuthType.PASSWORD_AUTH ? !isEmpty("pwd") : !isEmpty("token");
    }

    private boolean isEmpty(String key) {
        Object v = params.get(key);
        return v == null || TextUtils.isEmpty(v.toString());
    }
}
