/*
 * Records praises locally in the PraiseComments table, so a lookup can show a comment as already
 * praised by a given user.
 */
package com.app.pinealgland.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * A praise the user gave to a comment, kept on the device so the comment shows as praised:
 * comment_id is the topic's id, praise_id the comment's id.
 */
@Table(name = "PraiseComments")
public class PraiseComment extends Model {
    @Column(name = "comment_id")
    public String comment_id;
    @Column(name = "praise_id")
    public String praise_id;
    @Column(name = "uid")
    public String uid;

    public PraiseComment() {
        super();
    }

    /**
     * True only when a row matches all three of topic, comment and user. The same comment praised
     * under another uid does not count.
     */
    public static boolean getIsPraise(String commentId, String praiseId, String uid) {
        return new Select().from(PraiseComment.class)
                .where("comment_id=? and praise_id=? and uid=?", commentId, praiseId, uid)
                .executeSingle() != null;
    }
}
