/*
 * Declares the routes a chat host uses to open audio, call-in, interaction, long-story, comment
 * and topic screens. Some routes take an Intent and others an id, beside unread-label and toast
 * updates.
 */
package com.app.pinealgland.activity.view;

import android.content.Intent;

public interface ChatRouterView {

    void gotoAudio(String audioId);

    void gotoCallIn(Intent intent);

    void gotoHuDong();

    void gotoLongStory(Intent intent);

    void gotoLongStoryComment(String userId);

    void gotoTopicDetail(Intent intent);

    void updateMineMsgLabel(int count);

    void updateUnReadMsgLabel();

    void showMainToast(String msgText, boolean show);
}
