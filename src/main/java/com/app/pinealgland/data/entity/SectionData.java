/*
 * Pairs an item with a header flag. The constructor always makes a non-header row, so header rows
 * must set isHeader afterwards; both fields are public and can be changed.
 */
package com.app.pinealgland.data.entity;

/**
 * One row of a sectioned list: a header flag and the item it carries.
 */
public class SectionData<T> {
    public boolean isHeader;
    public T t;

    public SectionData(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
