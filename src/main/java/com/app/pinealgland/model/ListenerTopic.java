/*
 * Maps the ListenerTopics table through ActiveAndroid. The static queries filter by the type
 * string, and update changes canMove on every row matching a value and kind.
 */
package com.app.pinealgland.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A topic the server offers, kept on the device (TopicStore adds them at start): its value, its
 * text, its kind (type "1": a listener topic, "0": a home page theme) and whether the user may
 * move it in the home topic list.
 */
@Table(name = "ListenerTopics")
public class ListenerTopic extends Model {
    /**
     * Values of the type column, which the queries compare as strings.
     */
    public static final String TYPE_LISTENER = "1";
    public static final String TYPE_HOME_THEME = "0";

    @Column(name = "topics_value")
    public String topics_value;
    @Column(name = "topics_text")
    public String topics_text;
    @Column(name = "type")
    public String type;
    @Column(name = "canMove")
    public boolean canMove;

    public ListenerTopic() {
        super();
    }

    /**
     * The topics of the kind, in the order they were stored.
     */
    public static List<ListenerTopic> getAllData(String type) {
        // Ordering by ActiveAndroid's Id column returns rows in the order they were first
        // inserted, because later saves keep the id.
        return new Select().from(ListenerTopic.class).where("type=?", type).orderBy("Id").execute();
    }

    /**
     * The listener topics.
     */
    public static List<ListenerTopic> getAllData() {
        return getAllData(TYPE_LISTENER);
    }

    /**
     * Sets whether the topic with the value, of the kind, may be moved.
     */
    public static void update(String topicsValue, String type, boolean canMove) {
        // Every row with the value and kind is changed. TopicStore keeps one row per pair, and
        // when nothing matches, nothing changes.
        List<ListenerTopic> topics = new Select().from(ListenerTopic.class)
                .where("topics_value=? and type=?", topicsValue, type).execute();
        for (ListenerTopic topic : topics) {
            topic.canMove = canMove;
            topic.save();
        }
    }
}
