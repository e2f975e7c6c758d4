/*
 * Collects hot search words from a reply into a list supplied by the caller and shows them.
 * showHotWords runs on every path, so a parse failure or a request error still displays whatever
 * the list already holds.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchPersonHistoryCallback extends ResponseHandler {
    final SearchPersonActivity activity;
    final List results;

    SearchPersonHistoryCallback(SearchPersonActivity activity, List results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        try {
            JSONObject data = json.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("list");
            // Strings are appended, not replaced, so entries already in results stay ahead of the
            // new ones.
            for (int i = 0; i < jsonArray.length(); i++) {
                results.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.showHotWords(results);
    }

    @Override
    protected void onErrorResponse(Throwable exception, String errInfo, String responseString) {
        activity.showHotWords(results);
    }
}
