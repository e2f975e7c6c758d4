/*
 * Declares two hooks, lifecycle-helper setup and chat-state sync, with no arguments or results.
 */
package com.app.pinealgland.activity.view;

public interface ChatToggleView {

    void initLifecycleHelper();

    void syncChatState();
}
