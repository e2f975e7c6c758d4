/*
 * Voice recording feedback: volume level, send and record prompts with tips, content and confirm
 * text, a record state int, and chat state sync.
 */
package com.app.pinealgland.fragment.view;

public interface VoiceRecordView {
    public void setVolume(int volumeLevel);

    public void showSendPrompt(String tips,String content,String confirm);

    public void showRecordPrompt(String tips,String content,String confirm);

    public void initLifecycleHelper();

    void setRecordState(int i);

    void syncChatState();
}
