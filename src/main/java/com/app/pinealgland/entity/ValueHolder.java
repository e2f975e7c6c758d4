/*
 * Mutable holder for a single string, which is null until setValue is called.
 */
package com.app.pinealgland.entity;

public class ValueHolder {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
