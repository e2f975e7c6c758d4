/*
 * Positive-button handler for the group-created dialog: it reads the new group number from the
 * response, opens the group detail screen with it, then closes the dialog and finishes the
 * creating activity.
 */
package com.app.pinealgland.activity;

import android.content.DialogInterface;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class GoToGroupDetailListener implements DialogInterface.OnClickListener {
    final CreateGroupResponseHandler owner;
    final JSONObject response;

    GoToGroupDetailListener(CreateGroupResponseHandler owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If data or groupNo is absent the exception skips navigation, yet the dialog is still
        // dismissed and the activity still finished below.
        try {
            Intent intent = new Intent(this.owner.activity, GroupDetailActivity.class);
            intent.putExtra("groupNo", this.response.getJSONObject("data").getString("groupNo"));
            // noticeTime is always passed as an empty string from this path.
            intent.putExtra("noticeTime", "");
            this.owner.activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dialog.dismiss();
        this.owner.activity.finish();
    }
}
