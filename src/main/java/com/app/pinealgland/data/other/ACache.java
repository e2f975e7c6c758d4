/*
 * get creates a new instance on every call, all over the same folder. put turns a JSON object or
 * array into text through putText. getAsJSONObject and getAsJSONArray read it back through
 * getText, which checks the expiry line before returning the text. The synchronized methods lock
 * the instance, so two instances from separate get calls do not block each other.
 */
package com.app.pinealgland.data.other;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A small file cache under the app's cache folder: one file per key holding the time the entry
 * runs out (ms) on its first line and the JSON text after it. An entry past its time reads as
 * null and is deleted.
 */
public class ACache {
    private static final String DIR_NAME = "ACache";

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        if (!dir.exists()) {
            // The result of mkdirs is ignored. If it fails, later writes throw IOException, which
            // is only printed.
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    /**
     * Keeps the object for saveTime seconds.
     */
    public void put(String key, JSONObject value, int saveTime) {
        // value must not be null, because toString is called on it directly.
        putText(key, value.toString(), saveTime);
    }

    /**
     * Keeps the array for saveTime seconds.
     */
    public void put(String key, JSONArray value, int saveTime) {
        putText(key, value.toString(), saveTime);
    }

    public JSONObject getAsJSONObject(String key) {
        String text = getText(key);
        if (text == null) {
            return null;
        }
        try {
            // Text that does not parse as the requested type returns null, but the file is kept.
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getAsJSONArray(String key) {
        String text = getText(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private File fileFor(String key) {
        // The file name is key.hashCode() in decimal and may be negative. String hashes are fixed
        // by the language, so a key finds the same file across runs.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private synchronized void putText(String key, String text, int saveTime) {
        // The multiplication is done in long so a large saveTime does not overflow int. Example:
        // saveTime 3600 with now at 1,000,000 ms gives expires 4,600,000.
        long expires = System.currentTimeMillis() + saveTime * 1000L;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileFor(key));
            // The format is the decimal expiry, then a newline, then the JSON. The JSON may hold
            // newlines of its own, because reading splits only at the first one.
            out.write((expires + "\n" + text).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The failure is only printed. The caller gets no signal, and a partly written file
            // may remain.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private synchronized String getText(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        String content;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The array is sized to the file length when the file is opened. The loop then reads
            // until the array is full or the stream ends, so a short read does not cut the
            // content.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded, so the text stays correct if the file
            // shrank while it was being read.
            content = new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error returns null but leaves the file in place.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        int newline = content.indexOf('\n');
        if (newline < 0) {
            // With no newline the file is not in this format, so it is deleted and will not be
            // read again.
            file.delete();
            return null;
        }
        long expires;
        try {
            expires = Long.parseLong(content.substring(0, newline));
        } catch (NumberFormatException e) {
            file.delete();
            return null;
        }
        // Example: with expires at 4,600,000 and now at 4,600,001, the file is deleted and null is
        // returned; when now equals expires the text is still returned.
        if (System.currentTimeMillis() > expires) {
            file.delete();
            return null;
        }
        return content.substring(newline + 1);
    }
}
