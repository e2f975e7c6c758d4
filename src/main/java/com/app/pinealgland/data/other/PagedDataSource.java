package com.app.pinealgland.data.other;

import java.util.List;

/**
 * Source of one list, page by page (pages count from 1).
 */
public interface PagedDataSource<T> {
    /**
     * Loads a page on the calling thread; null when this source only loads asynchronously.
     */
    List<T> getPage(int page, int pageSize);

    /**
     * Loads a page and hands it to the callback.
     */
    void loadPage(int page, int pageSize, DataCallback<List<T>> callback);
}
