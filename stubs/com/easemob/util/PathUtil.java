// Stand-in for the easemob IM SDK 2.x (not served by any registry): the folders of the IM files, under the app's files dir.
package com.easemob.util;

import android.content.Context;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** The app context given to EMChat.init, else the running application, else null. */
    static Context appContext() {
        Context context = EMChat.getInstance().getAppContext();
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                context = null;
            }
        }
        return context;
    }

    /** A folder of the app's files dir (the temp dir when no app runs), made when missing. */
    static File folder(String name) {
        Context context = appContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "easemob/" + name);
        dir.mkdirs();
        return dir;
    }

    public File getImagePath() {
        return folder("image");
    }
}
