/*
 * Handles the server reply to a nickname change. On success it either shows the server's message
 * (account type "1") or stores the new name in the local account and its saved user record, and in
 * both cases then returns the name to the caller as RESULT_OK and closes the screen; a failure
 * only shows the error text with a retry hint.
 */
package com.app.pinealgland.mine.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class NameSaveCallback extends ResponseHandler {

    final NameEditActivity activity;

    NameSaveCallback(NameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // For type "1" the local account is not updated with the edited name, though the name is
        // still sent back below.
        if (Account.getInstance().getType()!=null&&Account.getInstance().getType().equals("1")){
            try {
                activity.showToast(response.getString("msg"),false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            Account.getInstance().setUsername(activity.nameEdit.getText().toString());
            Account.getInstance().getUser().username = activity.nameEdit.getText().toString();
            Account.getInstance().getUser().save();
            activity.showToast("成功昵称修改为：" + activity.nameEdit.getText().toString(),true);
        }
        // Only a saved name goes back to the caller; on an error the screen stays open.
        Intent intent = new Intent();
        intent.putExtra("name", activity.nameEdit.getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void onErrorResponse(Throwable error, String errno, String errmsg) {
        activity.showToast(errmsg + "修改失败请重试！",true);
    }

}
