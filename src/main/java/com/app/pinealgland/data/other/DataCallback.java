/*
 * Callback with one success path and one error path. Callers may report errors through either
 * onError or onFailure, and implementers need only write onError.
 */
package com.app.pinealgland.data.other;

/**
 * Result of an asynchronous load: the data, or an error message to show.
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onError(String message);

    /**
     * Same as onError.
     */
    default void onFailure(String message) {
        onError(message);
    }
}
