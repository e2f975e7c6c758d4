// Small working replacement for the aigestudio Downloader 1.3.x (not served by any registry): HTTP(S) downloads on a background thread, resumed with a Range request, callbacks posted to the main thread.
package cn.aigestudio.downloader.bizs;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.aigestudio.downloader.interfaces.IDListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DLManager {
    private static DLManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    /** url -> the file its download writes, kept so dlCancel can delete it. */
    private final Map<String, File> files = new ConcurrentHashMap<>();

    private DLManager() { }

    public static synchronized DLManager getInstance(Context context) {
        if (instance == null) instance = new DLManager();
        return instance;
    }

    /** fileName null: the name comes from the response's Content-Disposition or the URL's last segment. */
    public void dlStart(String url, String dirPath, String fileName, Map<String, String> headers, IDListener listener) {
        if (url == null || tasks.containsKey(url)) return;
        Task task = new Task(url, dirPath, fileName, headers, listener);
        tasks.put(url, task);
        task.start();
    }

    /** Stops the download; the partial file stays for a later dlStart to resume. */
    public void dlStop(String url) {
        Task task = tasks.get(url);
        if (task != null) task.stopped = true;
    }

    /** Stops the download and deletes its file. */
    public void dlCancel(String url) {
        Task task = tasks.get(url);
        if (task != null) {
            task.cancelled = true;
            task.stopped = true;
        }
        File file = files.remove(url);
        if (file != null && task == null) file.delete();
    }

    private final class Task extends Thread {
        final String url, dirPath, fileName;
        final Map<String, String> headers;
        final IDListener listener;
        volatile boolean stopped, cancelled;

        Task(String url, String dirPath, String fileName, Map<String, String> headers, IDListener listener) {
            super("DLManager " + url);
            setDaemon(true);
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
            this.headers = headers;
            this.listener = listener;
        }

        @Override
        public void run() {
            main.post(listener::onPrepare);
            File file = null;
            int done = 0;
            try {
                File dir = new File(dirPath);
                dir.mkdirs();
                long have = fileName == null ? 0 : new File(dir, fileName).length();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
                if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
                int code = conn.getResponseCode();
                String realUrl = conn.getURL().toString();
                file = new File(dir, fileName != null ? fileName : nameOf(conn, realUrl));
                files.put(url, file);
                if (code == 416 && have > 0) { // the file is already whole
                    conn.disconnect();
                    done = (int) have;
                    final int whole = done;
                    final String name = file.getName();
                    main.post(() -> listener.onStart(name, realUrl, whole));
                    finish(file, done);
                    return;
                }
                if (code >= 400) {
                    final int status = code;
                    final String message = conn.getResponseMessage();
                    conn.disconnect();
                    main.post(() -> listener.onError(status, message));
                    return;
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                done = append ? (int) have : 0;
                int length = conn.getContentLength();
                final int total = length < 0 ? -1 : done + length;
                final String name = file.getName();
                main.post(() -> listener.onStart(name, realUrl, total));
                long last = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (!stopped && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - last >= 100) {
                            last = now;
                            final int progress = done;
                            main.post(() -> listener.onProgress(progress));
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                if (!stopped) finish(file, done);
            } catch (Exception e) {
                if (!stopped) {
                    final String message = String.valueOf(e.getMessage());
                    main.post(() -> listener.onError(-1, message));
                }
            } finally {
                tasks.remove(url);
                if (cancelled) {
                    if (file != null) file.delete();
                    files.remove(url);
                } else if (stopped) {
                    final int progress = done;
                    main.post(() -> listener.onStop(progress));
                }
            }
        }

        private void finish(final File file, final int done) {
            main.post(() -> {
                if (done > 0) listener.onProgress(done);
                listener.onFinish(file);
            });
        }
    }

    private static String nameOf(HttpURLConnection conn, String realUrl) {
        String disposition = conn.getHeaderField("Content-Disposition");
        if (disposition != null) {
            int i = disposition.indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end).trim();
                if (!name.isEmpty()) return new File(name).getName();
            }
        }
        String segment = Uri.parse(realUrl).getLastPathSegment();
        return segment == null || segment.isEmpty() ? "download" : segment;
    }
}
