// Stand-in for the umeng push SDK (not served by any registry): a pushed message, of which the app reads the custom text.
package com.umeng.message;

public class UMessage {
    /** The text of a custom message, as the sender wrote it. */
    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
