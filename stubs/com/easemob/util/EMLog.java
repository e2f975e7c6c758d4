// Stand-in for the easemob IM SDK 2.x (not served by any registry): log lines, written to android.util.Log.
package com.easemob.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
