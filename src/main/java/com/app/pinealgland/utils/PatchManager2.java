/*
 * Applies or fetches a hot-fix patch. A non-empty preference stored under patchVersion plus the
 * patch version marks that version as already fetched, so the patch file is loaded from the patch
 * folder on external storage. Otherwise a PatchBean describing the patch is handed to
 * DownloadHelper to fetch it, and any exception from either path is only printed.
 */
package com.app.pinealgland.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.down.util.DownloadHelper;
import com.app.pinealgland.entity.PatchBean;

import java.io.File;

public class PatchManager2 {

    private static final String TAG = "AndFix";

    private static class PatchManagerHolder {
        public final static PatchManager2 instance = new PatchManager2();
    }

    public static PatchManager2 getInstance() {
        return PatchManagerHolder.instance;
    }


    public void applyPatch(String patch_v, String patch_name, String url) {
        // Example: patch_v 3 checks the preference key patchVersion3.
        if (!TextUtils.isEmpty(SharePref.getInstance().getString("patchVersion" + patch_v))) {
            AppLogger.error("initPatchManager return");
            String patchFileString = Environment.getExternalStorageDirectory() + "/patch/" + patch_name;
            File mFilePatchFile = new File(patchFileString);
            // If the marked file is absent, nothing is applied and no new download is started.
            if (mFilePatchFile.exists()) {
                try {
                    AppApplication.mPatchManager.addPatch(patchFileString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            PatchBean patchBean = new PatchBean();
            // Tags the request with the running app's version code as a string.
            patchBean.app_v = AppApplication.VERSION_CODE + "";
            patchBean.patch_v = patch_v;
            patchBean.patch_name = patch_name;
            patchBean.url = url;

            try {
                DownloadHelper.downloadPatch(patchBean, AppApplication.getApp().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
