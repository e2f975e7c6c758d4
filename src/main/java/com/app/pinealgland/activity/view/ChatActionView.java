/*
 * Declares the callbacks a chat screen implements to refresh itself, show prompts, show or update
 * a ChatSessionEntity, send text between two uids and handle intents.
 */
package com.app.pinealgland.activity.view;

import android.content.Intent;

import com.app.pinealgland.entity.ChatSessionEntity;

public interface ChatActionView {

    void refreshView();

    void showPrompt(String prompt);

    void showSession(ChatSessionEntity session);

    void updateSession(ChatSessionEntity session);

    void sendMessage(String text, String fromUid, String toUid);

    void handleIntent(Intent intent);
}
