/*
 * Handles the server reply to a role-creation request from RoleActivity. On success it builds a
 * UserEntity from the reply's data object and appends it to the activity's adapter. On error it
 * shows the server's message as a toast.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.entity.UserEntity;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class AddRoleResponseHandler extends ResponseHandler {
    final RoleActivity roleActivity;

    AddRoleResponseHandler(RoleActivity roleactivity) {
        roleActivity = roleactivity;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        try {
            // The data object must hold username, uid and a pic object. A missing key throws a
            // JSONException, which skips every step below, so nothing is added.
            JSONObject jsonobject1 = jsonobject.getJSONObject("data");
            String s = jsonobject1.getString("username");
            String s1 = jsonobject1.getString("uid");
            com.app.pinealgland.entity.Entity.Pic pic = new com.app.pinealgland.entity.Entity.Pic();
            pic.parse(jsonobject1.getJSONObject("pic"));
            UserEntity userentity = new UserEntity();
            userentity.setPic(pic);
            userentity.setUid(s1);
            userentity.setUsername(s);
            roleActivity.adapter.addItem(userentity);
            // The global sub-user count rises by one only after the row has been added, so a parse
            // failure leaves both the list and the count unchanged.
            AppApplication.subUserCount = 1 + AppApplication.subUserCount;
            roleActivity.showToast("\u6210\u529f\u6dfb\u52a0\u65b0\u89d2\u8272", false);
            return;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
        roleActivity.showToast(s1, false);
    }
}
