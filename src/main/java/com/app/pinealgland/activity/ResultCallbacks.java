/*
 * Puts three callback interfaces in one class; the private constructor means the holder itself can
 * never be instantiated. GroupInfoListener, unlike the other two, has no onFailure.
 */
package com.app.pinealgland.activity;

/**
 * Callbacks that hear the server's message after a request: the message on success, the error
 * message otherwise.
 */
public class ResultCallbacks {

    private ResultCallbacks() {
    }

    /**
     * Result of a change (group name, intro, notice, start time, members).
     */
    public interface ResultCallback {
        void onSuccess(String msg);

        void onError(String msg);

        /**
         * Same as onError.
         */
        default void onFailure(String msg) {
            // Because onFailure is a default that forwards to onError, implementers only write
            // onSuccess and onError, and both kinds of failure end in the same place.
            onError(msg);
        }
    }

    /**
     * Result of applying to join a group.
     */
    public interface ApplyCallback {
        void onSuccess(String msg);

        void onError(String msg);

        /**
         * Same as onError.
         */
        default void onFailure(String msg) {
            onError(msg);
        }
    }

    /**
     * The group's information has been loaded into the model.
     */
    public interface GroupInfoListener {
        void onSuccess(String msg);

        void onError(String msg);
    }
}
