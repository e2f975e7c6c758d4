/*
 * Gson bean with one flag read from the isAssitant key; a missing key reads false.
 */
package com.app.pinealgland.data.entity;

/**
 * Answer of assistant/list: whether the assistant is switched on (Gson bean).
 */
public class MessageAssitant {
    private boolean isAssitant;

    public boolean isAssitant() {
        return isAssitant;
    }
}
