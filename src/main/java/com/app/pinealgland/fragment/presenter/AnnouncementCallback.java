/*
 * Handles the group announcement response. On success it reads the announcement text and a seconds
 * timestamp from "data" and passes both to the presenter. On error it passes two empty strings, so
 * the prompt is still updated.
 */
package com.app.pinealgland.fragment.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.http.ResponseHandler;

class AnnouncementCallback extends ResponseHandler {
    final NewMessagePresenter presenter;

    AnnouncementCallback(NewMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            String announcement = data.getString("announcement");
            String announceTime = data.getString("announceTime");
            // Converts seconds to milliseconds as a decimal string; for example, "1500" becomes
            // "1500000".
            announceTime = String.valueOf(Long.parseLong(announceTime) * 1000);
            presenter.showGroupPrompt(announcement, announceTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onErrorResponse(Throwable arg0, String arg1, String arg2) {
        presenter.showGroupPrompt("", "");
    }
}
