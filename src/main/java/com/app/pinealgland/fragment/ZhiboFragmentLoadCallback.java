/*
 * Response handler for one page request of the live list: on success it records the page number on
 * the fragment and hands the JSON to handleListResponse with the caller's callback; on error it
 * hides the loading bar, toasts the message and ends the refresh.
 */
package com.app.pinealgland.fragment;

import android.view.View;

import com.app.pinealgland.data.other.DataCallback;
import com.app.pinealgland.http.ResponseHandler;

import org.json.JSONObject;

class ZhiboFragmentLoadCallback extends ResponseHandler {
    final int page;
    final DataCallback listener;
    final ZhiboFragment.ZhiboDataSource loadContext;


    ZhiboFragmentLoadCallback(ZhiboFragment.ZhiboDataSource dataSource, int page, DataCallback listener) {
        this.loadContext = dataSource;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected void onSuccessResponse(JSONObject response) {
        // The fragment's page advances only when the server answers successfully, so a failed
        // request leaves it at the previous value.
        this.loadContext.fragment.page = this.page;
        this.loadContext.fragment.handleListResponse(response, this.listener);
    }

    @Override
    protected void onErrorResponse(Throwable t, String errorCode, String errorMess) {
        this.loadContext.fragment.loadingBar.setVisibility(View.GONE);
        this.loadContext.fragment.showToast5(errorMess, false);
        // The DataCallback is not told about the error here.
        this.loadContext.fragment.listView.onRefreshComplete();
    }
}
