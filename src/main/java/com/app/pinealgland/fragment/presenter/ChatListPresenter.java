/*
 * Presenter for the conversation list. It owns a ConversationModel created in the constructor,
 * reads sessions and unread counts from it, and pushes visibility changes and navigation choices
 * to a VoiceRecordView.
 */
package com.app.pinealgland.fragment.presenter;

import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.activity.model.ConversationModel;
import com.app.pinealgland.entity.Conversation;
import com.app.pinealgland.fragment.view.VoiceRecordView;

import java.util.List;

public class ChatListPresenter {
    private VoiceRecordView view;
    private ConversationModel model;

    public ChatListPresenter(VoiceRecordView view) {
        this.view = view;
        model = new ConversationModel();
    }

    public void updateVisibility() {
        // The threshold is strictly above 150: 150 conversations gives GONE, and 151 gives
        // VISIBLE.
        if (model.getConversations().size() > 150) {
            view.setRecordState(View.VISIBLE);
        } else {
            view.setRecordState(View.GONE);
        }
        // An empty list shows the volume element; any conversation at all hides it.
        if (model.getConversations().size() > 0) {
            view.setVolume(View.GONE);
        } else {
            view.setVolume(View.VISIBLE);
        }
    }

    public List<Conversation> getConversations() {
        return model.buildChatSessions();
    }

    public int getUnreadCount() {
        return model.getUnreadCount();
    }

    /**
     * Two fixed uids are matched first and return early, each with its own view call. Other
     * conversations get showSendPrompt when a remark is set and showRecordPrompt with the "chat"
     * tag otherwise; TextUtils.isEmpty treats a null remark the same as an empty one.
     */
    public void openConversation(Conversation conversation) {
        if ("12345".equals(conversation.getUserInfo().getUid())) {
            view.syncChatState();
            return;
        }
        if ("10000".equals(conversation.getUserInfo().getUid())) {
            view.initLifecycleHelper();
            return;
        }

        if (!TextUtils.isEmpty(conversation.getRemark())) {
            view.showSendPrompt(conversation.getUserInfo().getUid(), conversation.getRemark(), conversation.getUserInfo().getName());
        } else {
            view.showRecordPrompt(conversation.getUserInfo().getUid(), conversation.getUserInfo().getName(), "chat");
        }
    }
}
