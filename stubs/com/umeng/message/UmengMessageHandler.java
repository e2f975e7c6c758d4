// Stand-in for the umeng push SDK (not served by any registry): the handler that the app sets on PushAgent to hear pushed messages.
package com.umeng.message;

import android.content.Context;

public class UmengMessageHandler {
    /** Hears a custom message; this one ignores it. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
