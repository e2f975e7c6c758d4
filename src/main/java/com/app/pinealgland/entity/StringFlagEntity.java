/*
 * Pairs a display string with a selected flag; only the flag can change after construction, and no
 * getter for it is defined here.
 */
package com.app.pinealgland.entity;

/**
 * A text with a selected flag, for single-choice lists.
 */
public class StringFlagEntity {
    private String value;
    private boolean flag;

    public StringFlagEntity(String value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public String getValue() {
        return value;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
