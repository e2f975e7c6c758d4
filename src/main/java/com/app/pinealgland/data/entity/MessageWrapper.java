/*
 * Generic envelope in which only data is mapped, so any other top-level keys of the answer are
 * dropped during parsing.
 */
package com.app.pinealgland.data.entity;

/**
 * Server answer as the retrofit Gson converter reads it; the payload sits under "data".
 */
public class MessageWrapper<T> {
    private T data;

    public T getData() {
        return data;
    }
}
