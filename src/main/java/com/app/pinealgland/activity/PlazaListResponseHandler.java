/*
 * Turns one page of the question-list response into Question objects for the plaza activity and
 * drives its list UI. listType 1 is treated as the first page: only it shows the empty placeholder
 * on zero results and gets the extra blank entry. Each handled outcome, whether results, zero
 * count or malformed JSON, ends the pull-to-refresh and hides the progress bar, and server errors
 * do the same plus a toast.
 */
package com.app.pinealgland.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.http.ResponseHandler;
import com.app.pinealgland.entity.Question;

class PlazaListResponseHandler extends ResponseHandler {
    final DataCallback listCallback;
    final int listType;
    final NeedPlazaActivity.NeedDataSource owner;

    PlazaListResponseHandler(NeedPlazaActivity.NeedDataSource owner, int listType, DataCallback listCallback) {
        this.owner = owner;
        this.listType = listType;
        this.listCallback = listCallback;
    }

    @Override
    protected void onErrorResponse(Throwable throwable, String s, String message) {
        this.owner.activity.progressBar.setVisibility(View.GONE);
        this.owner.activity.showToast(message, false);
        this.owner.activity.listView.onRefreshComplete();
    }

    @Override
    protected void onSuccessResponse(JSONObject listItem) {
        List<Question> questions = new ArrayList<>();
        AppLogger.error(listItem + "");
        try {
            listItem = listItem.getJSONObject("data");
            // With count 0 the callback is not called: a later page simply stops, while the first
            // page shows the empty placeholder.
            if (listItem.getInt("count") > 0) {
                // The hint text and topic are stored on the activity only when results exist; with
                // count 0 their earlier values stay.
                this.owner.activity.placeholderText = listItem.getJSONObject("hint").getString("text");
                this.owner.activity.hintLabel = listItem.getJSONObject("hint").getString("topic");
                JSONArray listArray = listItem.getJSONArray("list");
                for (int i = 0; i < listArray.length(); ++i) {
                    Question listItemEntity = new Question();
                    listItemEntity.fromJson(listArray.getJSONObject(i));
                    // on the first page an empty entry is placed before the third item
                    if (i == 2 && this.listType == 1) {
                        // For 5 items on page 1 the callback gets 6 entries with the blank at
                        // index 2; lists of 2 or fewer items get no blank.
                        questions.add(new Question());
                    }
                    questions.add(listItemEntity);
                }
                this.owner.activity.emptyPlaceholder.setVisibility(View.GONE);
                this.listCallback.onSuccess(questions);
            } else if (this.listType == 1) {
                this.owner.activity.emptyPlaceholder.setVisibility(View.VISIBLE);
            }
            this.owner.activity.listView.onRefreshComplete();
            this.owner.activity.progressBar.setVisibility(View.GONE);
            return;
        } catch (JSONException error) {
            // A malformed field anywhere, even after some items parsed, drops the whole page: the
            // callback is not called and the placeholder keeps its state.
            this.owner.activity.progressBar.setVisibility(View.GONE);
            this.owner.activity.showToast("数据类型错误", false);
            this.owner.activity.listView.onRefreshComplete();
        }
    }
}
