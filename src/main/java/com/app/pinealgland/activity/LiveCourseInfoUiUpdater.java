/*
 * Applies parsed course info on the UI thread: it shows the gift, praise and click counts, starts
 * the RTMP stream, joins the chat room and creates a ChatRoomPresenter for it.
 */
package com.app.pinealgland.activity;

import com.app.pinealgland.activity.presender.ChatRoomPresenter;

class LiveCourseInfoUiUpdater implements Runnable {
    final LiveCourseInfoCallback owner;

    LiveCourseInfoUiUpdater(LiveCourseInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.giftNumView.setText(owner.activity.liveInfo.getGiftNum());
        owner.activity.praiseNumView.setText(owner.activity.liveInfo.getPraiseNum());
        owner.activity.clickNumView.setText(owner.activity.liveInfo.getClickNum());
        owner.activity.startRtmpLive();
        // The room is joined before the presenter is created, and both use liveInfo's chat room
        // id.
        owner.activity.resetAndJoinRoom(owner.activity.liveInfo.getChatRoomId());
        owner.activity.presenter = new ChatRoomPresenter(owner.activity.liveInfo.getChatRoomId(), owner.activity);
    }
}
