/*
 * Handles the server reply to publishing a topic from AddTopicActivity. On success it clears both
 * text fields, stores the new topic id and then branches on the author. The main account's own
 * username closes the screen, a sub uid of "0" signs up a sub user, and otherwise the author is
 * matched against the existing sub users. A new one is signed up only when none matches. On error
 * it re-enables the next-step button and toasts the message.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.Account;
import com.app.pinealgland.http.ResponseHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AddTopicCallback extends ResponseHandler {
    final AddTopicActivity activity;

    AddTopicCallback(AddTopicActivity addTopicActivity) {
        this.activity = addTopicActivity;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        AppLogger.verbose(response.toString());
        this.activity.releaseEdit.setText("");
        this.activity.previewText.setText("");
        try {
            // If "data" or "id" is missing, the exception is only printed and topicId keeps its
            // earlier value, which the author branch below still passes on.
            this.activity.topicId = response.getJSONObject("data").getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Account.getInstance().getUsername().equals(this.activity.author)) {
            this.activity.notifyReleased(this.activity.topicId, Account.getInstance().getUid());
            this.activity.nextStepButton.setEnabled(true);
            SharePref.getInstance().saveString(Account.getInstance().getUid() + "_topic_tag", "");
            this.activity.finish();
        } else if ("0".equals(Account.getInstance().getSubUid())) {
            // The main uid is passed as both the first and the second argument;
            // AddTopicAccountCallback then calls changeRole with the uid the signup returns.
            Account.getInstance().signUpSubUser(Account.getInstance().getUid(), Account.getInstance().getUid(), this.activity.nameEdit.getText().toString(), new AddTopicAccountCallback(this));
        } else {
            List<Account.SubUser> subUsers = Account.getInstance().getSubUsers();
            boolean needSignUp = true;
            // The loop does not break, so the last sub user whose name matches sets activity.uid.
            // Example: sub users A (uid 1) and B (uid 2), author "B" and main uid 1 give uid 2 and
            // a switchRole call.
            for (int i = 0; i < subUsers.size(); i++) {
                if (this.activity.author.equals(subUsers.get(i).getUsername())) {
                    this.activity.uid = subUsers.get(i).getUid();
                    if (!this.activity.uid.equals(Account.getInstance().getUid())) {
                        this.activity.switchRole(this.activity.uid, false);
                    }
                    needSignUp = false;
                }
            }
            if (needSignUp) {
                Account.getInstance().signUpSubUser(Account.getInstance().getSubUid(), Account.getInstance().getUid(), this.activity.nameEdit.getText().toString(), new AccountListener(this));
            }
        }
        // Runs on every success branch, including those still waiting on a signup.
        SharePref.getInstance().saveString("save_add_topic", "");
    }

    @Override
    protected void onErrorResponse(Throwable error, String content, String message) {
        AppLogger.verbose(message);
        this.activity.nextStepButton.setEnabled(true);
        this.activity.showToast(message, false);
    }
}
