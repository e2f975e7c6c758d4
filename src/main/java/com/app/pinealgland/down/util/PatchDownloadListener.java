/*
 * Handles a patch download. Every callback logs its own name, onFinish swaps the loaded patches
 * for the new file and records it in shared preferences, and onError cancels the download for the
 * patch url.
 */
package com.app.pinealgland.down.util;

import android.content.Context;
import android.os.Environment;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.AppLogger;
import com.app.pinealgland.data.other.SharePref;
import com.app.pinealgland.entity.PatchBean;

import java.io.File;

import cn.aigestudio.downloader.interfaces.IDListener;
import cn.aigestudio.downloader.bizs.DLManager;

final class PatchDownloadListener implements IDListener{
    final PatchBean patch;
    final Context context;

    PatchDownloadListener(PatchBean patch,Context context){
        this.patch = patch;
        this.context = context;
    }

    @Override
    public void onPrepare() {
        AppLogger.error("onPrepare");
    }

    @Override
    public void onStart(String tag0, String path, int size) {
        AppLogger.error("onStart");
    }

    @Override
    public void onProgress(int progress) {
        AppLogger.error("onProgress");
    }

    @Override
    public void onStop(int progress) {
        AppLogger.error("onStop");
    }

    @Override
    public void onFinish(File currentFile) {
        AppLogger.error("onFinish");
        try {
            // Removing every patch first leaves only the new file loaded; the path is rebuilt from
            // the same folder and name that downloadPatch used.
            AppApplication.mPatchManager.removeAllPatch();
            String apatchPath = Environment.getExternalStorageDirectory() + "/patch/" + patch.patch_name;
            AppApplication.mPatchManager.addPatch(apatchPath);
            AppLogger.error("apatchPath");
            // Records the patch version under a key that includes that version, then the patch
            // name, then the app version code under "patchVersion".
            SharePref.getInstance().saveString("patchVersion"+patch.patch_v,patch.patch_v);
            SharePref.getInstance().saveString("patchName", patch.patch_name);
            SharePref.getInstance().saveString("patchVersion", String.valueOf(AppApplication.VERSION_CODE));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        AppLogger.error("onError");
        AppLogger.error(patch.url);
        DLManager.getInstance(context).dlCancel(patch.url);
    }
}
