/*
 * Keeps a local listener type that mirrors the static AppApplication.listenerType. Reads resync
 * from the static value, and writes update both.
 */
package com.app.pinealgland.model;

import com.app.pinealgland.AppApplication;

public class ListenerSetting {

    private int listenerType;

    public ListenerSetting() {
        listenerType = AppApplication.listenerType;
    }

    public int getListenerType() {
        // Another instance or direct code may change the static value, so it wins over the cached
        // copy on every read.
        if(this.listenerType != AppApplication.listenerType)
            this.listenerType = AppApplication.listenerType;

        return listenerType;
    }

    public void setListenerType(int listenerType) {
        this.listenerType = listenerType;

        AppApplication.listenerType = listenerType;
    }

    public String getListenerTypeString() {
        return String.valueOf(getListenerType());
    }

    public void setListenerType(String listenerType) {
        // Parses decimal text, so "2" becomes 2. Non-numeric text throws NumberFormatException and
        // leaves both values unchanged.
        setListenerType(Integer.valueOf(listenerType).intValue());
    }

    public boolean isListenerTypeOne() {
        return "1".equals(getListenerTypeString());
    }
}
