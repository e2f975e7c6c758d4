package com.app.pinealgland.activity.presenter;

import android.content.Context;

import com.app.pinealgland.activity.model.ConversationModel;
import com.app.pinealgland.activity.view.ChatRouterView;

/**
 * Main screen: signs the device account in, keeps the message counters on the tabs and the topic
 * the topic tab shows.
 */
public class MainPresenter {
    final ChatRouterView view;
    private final Context context;
    private final ConversationModel model = new ConversationModel();
    private String lastTopicId = "0";
    private boolean busy;

    public MainPresenter(Context context, ChatRouterView view) {
        this.context = context;
        this.view = view;
    }

    public void start() {
        model.registerLoginListener(context);
    }


    public String getTopicType() {
        return lastTopicId;
    }

    public String getLastTopicId() {
        return lastTopicId;
    }

    /**
     * A chosen topic keeps the topic tab busy with it, so that it offers the way back.
     */
    public void setLastTopicId(String topicId) {
        this.lastTopicId = topicId;
        this.busy = !"0".equals(topicId);
    }

    public boolean isBusy() {
        return busy;
    }
}
