package com.app.pinealgland.activity;

import android.view.View;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Updates the row that started the whitelist request.
 */
class SearchAddWhitelistCallback extends ResponseHandler {
    final SearchAddWhitelistClickListener parent;

    SearchAddWhitelistCallback(SearchAddWhitelistClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        parent.holder.addWhiteListView.setEnabled(true);
        // On success the add control is hidden and the added marker is shown in its place.
        parent.holder.addWhiteListView.setVisibility(View.INVISIBLE);
        parent.holder.alreadyAddedView.setVisibility(View.VISIBLE);
        parent.adapter.showToast4("添加白名单成功！", false);
    }

    @Override
    protected void onErrorResponse(Throwable exception, String errInfo, String responseString) {
        parent.holder.addWhiteListView.setEnabled(true);
        // The server message is shown unchanged, even if empty.
        parent.adapter.showToast4(responseString, false);
    }
}
