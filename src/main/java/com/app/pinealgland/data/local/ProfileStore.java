/*
 * Wraps the database helper in SqlBrite, running its reactive query work on the IO scheduler, and
 * deletes profile rows by nickname.
 */
package com.app.pinealgland.data.local;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.schedulers.Schedulers;

@Singleton
public class ProfileStore {
    private final BriteDatabase database;

    @Inject
    public ProfileStore(DbOpenHelper helper) {
        database = SqlBrite.create().wrapDatabaseHelper(helper, Schedulers.io());
    }

    /**
     * Returns the number of rows removed. Because nickname is the primary key, this is 0 or 1.
     */
    public int deleteProfile(String nick) {
        return database.delete(Db.ProfileTable.TABLE_NAME, Db.ProfileTable.COLUMN_NICK_NAME + " = ?", nick);
    }
}
