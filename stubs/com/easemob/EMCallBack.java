// Stand-in for the easemob IM SDK 2.x (not served by any registry): callback of a send, log-in, log-out or download.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
