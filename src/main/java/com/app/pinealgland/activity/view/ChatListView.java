/*
 * Declares chat-list callbacks: clear the background image, add a progress View, refresh at a
 * position, or refresh from a single ChatMessage.
 */
package com.app.pinealgland.activity.view;

import android.view.View;

import com.app.pinealgland.entity.ChatMessage;

public interface ChatListView {

    void removeBackgroundImage();

    void addProgressView(View position);

    void refreshListView(int position);

    void refreshRoomMsg(ChatMessage msg);
}
