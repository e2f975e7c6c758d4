/*
 * Parses a server reply carrying announcement data into the shared ChatPresenter fields and then
 * asks the presenter to display it in the given view. A reply whose JSON lacks the expected keys
 * is only logged, and error replies are ignored.
 */
package com.app.pinealgland.activity.presenter;

import android.view.View;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class AnnouncementCallback extends ResponseHandler {
    final ChatPresenter presenter;
    final View view;

    AnnouncementCallback(ChatPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    protected void onSuccessResponse(JSONObject obj) {
        try {
            JSONObject response = obj.getJSONObject("data");
            presenter.announcement = response.getString("announcement");
            // announceTime arrives in seconds and is stored as a millisecond string, e.g. "1500"
            // becomes "1500000".
            presenter.announceTime = String.valueOf(Long.parseLong(response.getString("announceTime")) * 1000l);
            // showAnnouncement runs only after both fields are assigned, so it reads the new
            // values.
            presenter.showAnnouncement(view);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {

    }
}
