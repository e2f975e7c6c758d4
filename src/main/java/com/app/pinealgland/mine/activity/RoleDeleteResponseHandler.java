/*
 * Handles the server reply to a role delete. Success logs the reply and lowers
 * AppApplication.subUserCount by one, the reverse of AddRoleResponseHandler. An error changes
 * nothing.
 */
package com.app.pinealgland.mine.activity;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class RoleDeleteResponseHandler extends ResponseHandler {

    final RoleActivity.RoleAdapter adapter;

    RoleDeleteResponseHandler(RoleActivity.RoleAdapter roleadapter) {
        adapter = roleadapter;
    }

    @Override
    protected void onSuccessResponse(JSONObject jsonobject) {
        AppLogger.verbose(jsonobject.toString());
        AppApplication.subUserCount = -1 + AppApplication.subUserCount;
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String s1) {
    }
}
