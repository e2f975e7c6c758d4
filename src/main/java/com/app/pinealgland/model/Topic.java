/*
 * Records which topic types are cached for each list in the Topics table, and lets callers check
 * or drop them with ActiveAndroid queries.
 */
package com.app.pinealgland.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/**
 * Topics of the feeds kept on the device, by topic type and by list ("1": the new list, "2": the
 * hot list).
 */
@Table(name = "Topics")
public class Topic extends Model {
    @Column(name = "topicType")
    public String topicType;
    @Column(name = "listType")
    public String listType;

    public Topic() {
        super();
    }

    /**
     * Whether any topic of the type is kept.
     */
    public static boolean isContainByTopicType(String topicType) {
        // Checks across both lists, so a type kept only in the hot list still gives true.
        return new Select().from(Topic.class).where("topicType=?", topicType).executeSingle() != null;
    }

    /**
     * Drops the kept topics of the type from the list.
     */
    public static void removeTopicByTopicType(String topicType, String listType) {
        // Rows of the same type in the other list stay.
        new Delete().from(Topic.class).where("topicType=? and listType=?", topicType, listType).execute();
    }
}
