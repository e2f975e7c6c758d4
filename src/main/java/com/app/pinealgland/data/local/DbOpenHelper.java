/*
 * Opens the app's SQLite file, which it gets through the injected application context. When the
 * file is first created, it builds both schema tables in one transaction.
 */
package com.app.pinealgland.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.pinealgland.injection.ApplicationContext;

import javax.inject.Inject;

public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper calls onUpgrade when this number is higher than the version stored in an
     * existing database file.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "dp.db";

    @Inject
    public DbOpenHelper(@ApplicationContext Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because both CREATE statements run in one transaction, a failure in either one rolls
        // back both and leaves no half-built schema.
        db.beginTransaction();
        try {
            db.execSQL(Db.ProfileTable.CREATE);
            db.execSQL(Db.ProfileTable.FTS_TABLE_CREATE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
