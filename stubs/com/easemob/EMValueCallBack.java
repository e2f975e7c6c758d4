// Stand-in for the easemob IM SDK 2.x (not served by any registry): callback that hands back a value (e.g. a joined chat room).
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
