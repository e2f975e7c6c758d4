// Stand-in for the umeng push SDK's logger (not served by any registry): writes to the Android log.
package com.umeng.common.message;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
