/*
 * Bridges the main screen's view to the conversation model and the event bus. start registers the
 * login listener and subscribes this object, and destroy unsubscribes it. Between those two calls,
 * string events from the bus are turned into tab counter updates on the main thread.
 */
package com.app.pinealgland.activity.presenter;

import android.content.Context;

import com.app.pinealgland.activity.model.ConversationModel;
import com.app.pinealgland.activity.view.ChatRouterView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: signs the device account in, keeps the message counters on the tabs and the topic
 * the topic page shows.
 */
public class MainPresenter {
    final ChatRouterView view;
    private final Context context;
    private final ConversationModel model = new ConversationModel();
    /**
     * Starts as "0"; callers read and replace it through the getters and the setter below.
     */
    private String lastTopicId = "0";

    public MainPresenter(Context context, ChatRouterView view) {
        this.context = context;
        this.view = view;
    }

    public void start() {
        model.registerLoginListener(context);
        // Must be paired with destroy; registering the same object twice without unregistering
        // makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The services post update_UnRead_Msg_Label and update_mine_num when the counters change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCounterEvent(String event) {
        // Any other string posted on the bus reaches this method too and is ignored.
        if ("update_UnRead_Msg_Label".equals(event)) {
            view.updateUnReadMsgLabel();
        } else if ("update_mine_num".equals(event)) {
            updateMineLabel();
        }
    }

    /**
     * The mine tab shows the new likes, comments, fans and follows.
     */
    public void updateMineLabel() {
        view.updateMineMsgLabel(model.getStatsTotal());
    }

    /**
     * The unread count of the groups, counted again from the IM conversations.
     */
    public int getUnreadCount() {
        // Rebuilds the session list on every call before counting, so the number reflects the
        // conversations at call time.
        model.buildChatSessions();
        return model.getUnreadCount();
    }


    public String getTopicType() {
        // Returns the same value as getLastTopicId.
        return lastTopicId;
    }

    public String getLastTopicId() {
        return lastTopicId;
    }

    public void setLastTopicId(String topicId) {
        this.lastTopicId = topicId;
    }

    /**
     * The topic page opens only from the home page's entrance, over the hidden tabs, so it always offers the way back.
     */
    public boolean isBusy() {
        return true;
    }
}
