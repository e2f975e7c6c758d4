// Small working replacement for the aigestudio Downloader 1.3.x (not served by any registry): download callbacks, called on the main thread.
package cn.aigestudio.downloader.interfaces;

import java.io.File;

public interface IDListener {
    void onPrepare();

    /** fileLength: the whole file's size in bytes (-1 when the server does not tell). */
    void onStart(String fileName, String realUrl, int fileLength);

    /** progress: bytes of the file written so far. */
    void onProgress(int progress);

    void onStop(int progress);

    void onFinish(File file);

    void onError(int status, String error);
}
