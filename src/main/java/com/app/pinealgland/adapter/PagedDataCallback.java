/*
 * Carries the result of an asynchronous page load back into PagedListAdapter. A result is
 * appended, which also advances the page index, and then the listener gets the count; a failure
 * goes straight to the listener.
 */
package com.app.pinealgland.adapter;

import com.app.pinealgland.data.other.DataCallback;

import java.util.List;

class PagedDataCallback implements DataCallback {
    final PagedListAdapter adapter;
    final PagedListAdapter.PageLoadListener listener;

    PagedDataCallback(PagedListAdapter pagedListAdapter, PagedListAdapter.PageLoadListener pageLoadListener) {
        adapter = pagedListAdapter;
        listener = pageLoadListener;
    }

    @Override
    public void onSuccess(Object data) {
        // Expects the source to deliver a List; any other type throws ClassCastException here.
        onDataLoaded((List) data);
    }

    /**
     * A null result is reported to the listener as 0 items.
     */
    public void onDataLoaded(List result) {
        // Runs before the listener is told, so the listener already sees the new items in the
        // adapter.
        adapter.appendData(result);

        if (listener != null) {
            listener.onLoaded(result == null ? 0 : result.size());
        }
    }


    @Override
    public void onError(String message) {
        // Nothing is appended and the page index stays as it was, so the same page can be
        // requested again.
        if (listener != null) {
            listener.onFailed(message);
        }
    }
}
