/*
 * Runnable that copies the freshly parsed liveInfo into the watch screen: the gift, praise and
 * play counts and the follow icon. It reads liveInfo through callback.activity, so it must run
 * after CourseInfoCallback2 has set that field.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.R;

class CourseInfoUpdater implements Runnable {
    final CourseInfoCallback2 callback;

    CourseInfoUpdater(CourseInfoCallback2 cb2) {
        this.callback = cb2;
    }

    public void run() {
        // When liveStatus is anything but "2" and the stream type is "1", fullScreen is cleared
        // and the media controller is told the live has finished.
        if (!callback.activity.liveStatus.equals("2")
                && callback.activity.liveInfo.getStreamType().equals("1")) {
            callback.activity.fullScreen = false;
            callback.activity.mediaController.onLiveFinished();
        }
        // 礼物数
        callback.activity.giftNumText.setText(callback.activity.liveInfo.getGiftNum());
        // 赞
        callback.activity.praiseNumText.setText(callback.activity.liveInfo.getPraiseNum());
        // 播放数
        callback.activity.playNumText.setText(callback.activity.liveInfo.getPlayNum());
        // 关注标识
        if (callback.activity.liveInfo.isFollowed().equals("1")) {
            callback.activity.followIcon.setImageResource(R.drawable.zhibo_followed);
        } else {
            callback.activity.followIcon.setImageResource(R.drawable.zhibo_follow);
        }
    }
}
