/*
 * Generic envelope that Gson fills by reflection: callers choose T for the payload, check
 * getErr().getErrno() and then read getData().
 */
package com.app.pinealgland.entity;

/**
 * Server answer read by Gson: an "err" status and the payload under "data".
 */
public class BaseRequestModel<T> {
    /**
     * Null when the answer has no "err" object, since Gson leaves absent fields unset.
     */
    private Err err;
    private T data;

    public Err getErr() {
        return err;
    }

    public T getData() {
        return data;
    }

    /**
     * errno 0 means success; errmsg is the server's text otherwise.
     */
    public static class Err {
        private int errno;
        private String errmsg;

        public int getErrno() {
            return errno;
        }

        public String getErrmsg() {
            return errmsg;
        }
    }
}
