/*
 * Static entry points that start downloads through DLManager. Audio and station items go to a
 * fixed folder under external storage, named by topic plus ".mp3", and patches go to a patch
 * folder under their own name. Each call attaches the listener for its kind, and the audio and
 * station listeners use the saveDownRecord overloads to store a Down row built from the entity's
 * fields.
 */
package com.app.pinealgland.down.util;

import android.content.Context;
import android.os.Environment;

import com.app.pinealgland.entity.AudioEntity;
import com.app.pinealgland.entity.PatchBean;
import com.app.pinealgland.entity.StationListEntity;
import com.app.pinealgland.model.Down;

import cn.aigestudio.downloader.bizs.DLManager;

public class DownloadHelper {

    public static void downloadAudio(AudioEntity audioEntity, Context context){
        // The file name comes only from the topic, so two items that share a topic are written to
        // the same file.
        String fileName = audioEntity.getTopic() + ".mp3";
        DLManager.getInstance(context)
                .dlStart(audioEntity.getUrl(), Environment.getExternalStorageDirectory() + "/松果电台/",fileName, null, new AudioDownloadListener(context,audioEntity));
    }
    /**
     * Set by the audio and station listeners in onStart and read in their onProgress; one value
     * serves every running download.
     */
    static int totalSize;

    static void saveDownRecord(AudioEntity audioEntity,String isDown){
        Down down = new Down();
        down.station_id = audioEntity.getId();
        down.username = audioEntity.getUsername();
        down.topic = audioEntity.getTopic();
        down.playNum = audioEntity.getPlay_num();
        down.total = audioEntity.getTotal();
        down.lockPic = audioEntity.getLockPic();
        down.isDown = isDown;
        down.url = audioEntity.getUrl();
        down.save();
    }


    public static void downloadStation(StationListEntity stationEntity, Context context){
                String fileName = stationEntity.getTopic() + ".mp3";
                DLManager.getInstance(context)
                        .dlStart(stationEntity.getUrl(), Environment.getExternalStorageDirectory() + "/松果电台/",fileName, null, new StationDownloadListener(context,stationEntity));
    }

    static void saveDownRecord(StationListEntity stationListEntity,String isDown){
        Down down = new Down();
        down.station_id = stationListEntity.getId();
        down.username = stationListEntity.getUsername();
        down.topic = stationListEntity.getTopic();
        down.playNum = stationListEntity.getPlayNum();
        down.total = stationListEntity.getTotal();
        down.lockPic = stationListEntity.getLockPic();
        down.isDown = isDown;
        down.url = stationListEntity.getUrl();
        down.save();
    }

    public static void downloadPatch(PatchBean patchBean, Context context){
        // This folder and name must match the path that PatchDownloadListener.onFinish rebuilds to
        // load the file.
        DLManager.getInstance(context).dlStart(patchBean.url,Environment.getExternalStorageDirectory()+"/patch/",patchBean.patch_name,null,new PatchDownloadListener(patchBean,context));
    }
}
