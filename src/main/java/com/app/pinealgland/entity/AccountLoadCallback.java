/*
 * Handles the server's reply to an account load or relogin request. On success it copies fields
 * from the reply's "data" object into static AppApplication fields, the Account singleton and
 * shared preferences. It then logs the user into chat, notifies the listener and may start a
 * patch. A JSONException during that work is sent to onErrorResponse, which posts an error log and
 * reports the failure to the listener. Both paths set signupPending on the account.
 */
package com.app.pinealgland.entity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.im.ChatManager;
import com.app.pinealgland.utils.PatchManager2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountLoadCallback extends ResponseHandler {
    final Account account;
    final Account.ReloginCallback listener;

    AccountLoadCallback(Account account, Account.ReloginCallback listener) {
        this.account = account;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            this.account.signupPending = true;
            AppLogger.verbose(response.toString());
            JSONObject data = response.getJSONObject("data");
            if (data.has("goldNum")) {
                AppApplication.goldNum = data.getString("goldNum");
            }

            if (data.has("isAgent")) {
                AppApplication.isAgent = data.getString("isAgent");
            }

            if (data.has("ad")) {
                AppApplication.guanggao_pic = data.getJSONObject("ad").getString("pic");
                AppApplication.guanggao_url = data.getJSONObject("ad").getString("url");
            }

            if (data.has("subCount")) {
                // Only the exact string "0" is special-cased. Any other value takes the count from
                // the sublist array's length rather than from subCount, so subCount "3" with a
                // two-entry sublist gives 2.
                if (data.getString("subCount").equals("0")) {
                    AppApplication.subUserCount = 0;
                } else {
                    AppApplication.subUserCount = data.getJSONArray("sublist").length();
                    JSONArray subList = data.getJSONArray("sublist");

                    // Each name is appended to subUserNameList in array order.
                    for(int i = 0; i < subList.length(); ++i) {
                        String name = subList.getJSONObject(i).getString("name");
                        AppApplication.subUserNameList.add(name);
                    }
                }
            }

            Account.getInstance().parseFromJson(data);
            SharePref.getInstance().saveString("current_uid", this.account.uid);
            if (data.has("checkInType")) {
                // Stores true only for the exact string "1"; any other value stores false. When
                // the key is absent, the preference is left as it was.
                SharePref.getInstance().setBoolean("checkInType", data.getString("checkInType").equals("1"));
            }

            ChatManager.getInstance().login(this.account.getUid());
            // The listener is optional; with null, success is not reported to anyone.
            if (this.listener != null) {
                this.listener.onSuccess();
            }

            this.account.initCounters();
            // A patch is applied only when patchVersion is present and not empty. patchName and
            // patchUrl must then exist too, or getString throws into the catch below.
            if (data.has("patchVersion") && !data.getString("patchVersion").equals("")) {
                // 修复app
                PatchManager2.getInstance().applyPatch(data.getString("patchVersion"), data.getString("patchName"), data.getString("patchUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // No Throwable exists here, so the logged text begins "error:null" followed by the
            // exception message.
            this.onErrorResponse(null, "", e.getMessage());
        }

        // Runs after the success path and also after a caught parse failure, because the catch
        // block does not return.
        AppApplication.getApp().getRemark();
    }

    @Override
    protected void onErrorResponse(Throwable error, String response, String message) {
        this.account.signupPending = true;
        // Example: an error whose message is "timeout", with message "bad", posts
        // "error:timeoutmsg:bad" under the code "21".
        HttpClient.postErroLog("error:" + (error != null ? error.getMessage() : null) + "msg:" + message, "21");
        if (this.listener != null) {
            this.listener.onFailure(message);
        }

    }
}
