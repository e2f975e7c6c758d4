/*
 * Handles the reply to fetching the chat's forbidden-word list. On success it joins the "forbid"
 * array into one comma-separated string and writes it to a file named "forbids" in the app cache
 * directory. On failure it asks ChatPresenter.fetchForbidChars to fetch again.
 */
package com.app.pinealgland.activity.presenter;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ForbidListCallback extends ResponseHandler {
    final ChatPresenter presenter;
    /**
     * Static, so one flag is shared by every instance: the first failure sets it and retries, a
     * second failure clears it and stops, and a success clears it, so each run of failures gets
     * one retry.
     */
    private static boolean retried;

    ForbidListCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        try {
            // The whole reply is logged through AppLogger.error before parsing.
            AppLogger.error(response.toString());
            JSONArray array = response.getJSONObject("data").getJSONArray("forbid");
            StringBuffer buffer = new StringBuffer();

            // For ["a","b"] the loop builds "a,b," and the write drops the last character to give
            // "a,b"; an empty array writes an empty string.
            for (int i = 0; i < array.length(); i++) {
                buffer.append(array.getString(i) + ",");
            }

            // drop the trailing comma, if any
            FileUtils.writeStringToFile(buffer.toString().substring(0, Math.max(0, buffer.length()-1)), presenter.context.getCacheDir().toString(), "forbids");
            retried = false;
        } catch (JSONException e) {
            e.printStackTrace();
            // On a malformed body, and on any error, the list is fetched again once.
            retryOnce();
        }
    }

    private void retryOnce() {
        if (retried) {
            retried = false;
            return;
        }
        retried = true;
        presenter.fetchForbidChars();
    }

    @Override
    protected void onErrorResponse(Throwable error, String code, String msg) {
        retryOnce();
    }
}
