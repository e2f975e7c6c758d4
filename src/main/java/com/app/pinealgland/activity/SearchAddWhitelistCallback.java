package com.app.pinealgland.activity;

import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

/**
 * Updates the user that started the whitelist request.
 */
class SearchAddWhitelistCallback extends ResponseHandler {
    final SearchAddWhitelistClickListener parent;

    SearchAddWhitelistCallback(SearchAddWhitelistClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onSuccessResponse(JSONObject json) {
        parent.holder.addWhiteListView.setEnabled(true);
        // On success the user is marked as added, and the rebind shows the added marker on
        // whichever row now holds that user.
        parent.item.setWhiteListState("1");
        parent.adapter.notifyDataSetChanged();
        parent.adapter.showToast4("添加白名单成功！", false);
    }

    @Override
    protected void onErrorResponse(Throwable exception, String errInfo, String responseString) {
        parent.holder.addWhiteListView.setEnabled(true);
        // The server message is shown unchanged, even if empty.
        parent.adapter.showToast4(responseString, false);
    }
}
