/*
 * Inserts or updates ListenerTopic rows keyed by value and kind. Before each save, an
 * ActiveAndroid query looks up any existing row.
 */
package com.app.pinealgland.topic;

import com.activeandroid.query.Select;
import com.app.pinealgland.model.ListenerTopic;

/**
 * Keeps the topics the server offers as ListenerTopic rows, one per value and kind.
 */
public class TopicStore {

    public TopicStore() {
    }

    /**
     * Stores the topic, or updates its text if one with the value and kind is already stored; a
     * stored topic keeps its canMove, which the user may have changed.
     */
    public void addTopic(String value, String text, String type, boolean canMove) {
        ListenerTopic topic = new Select().from(ListenerTopic.class)
                .where("topics_value=? and type=?", value, type).executeSingle();
        if (topic == null) {
            topic = new ListenerTopic();
            topic.topics_value = value;
            topic.type = type;
            topic.canMove = canMove;
        }
        // The text is always overwritten, so a changed server text replaces the stored one.
        topic.topics_text = text;
        topic.save();
    }
}
