// Small working replacement for ActiveAndroid 3.x (not served by any registry): the app's SQLite database; a Model's table is made from its @Column fields on first use. Values are bound as parameters.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> tablesMade = new HashSet<>();

    private ActiveAndroid() { }

    /** Opens the database file "Application.db" of the context's app; call once at start (Application.onCreate). */
    public static synchronized void initialize(Context context) {
        // A repeated call closes the database, reopens it and forgets which tables were made,
        // whereas ActiveAndroid ignores any call after the first.
        if (helper != null) helper.close();
        tablesMade.clear();
        // The name and version are fixed here, whereas ActiveAndroid reads them from the
        // AA_DB_NAME and AA_DB_VERSION manifest meta-data and uses these values only as defaults.
        helper = new SQLiteOpenHelper(context, "Application.db", null, 1) {
            @Override public void onCreate(SQLiteDatabase db) { }
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
        };
    }

    /** The database, with the table of the model made if it is not yet there. */
    static synchronized SQLiteDatabase database(Class<? extends Model> type) {
        if (helper == null) throw new IllegalStateException("ActiveAndroid.initialize(context) was not called");
        SQLiteDatabase db = helper.getWritableDatabase();
        if (tablesMade.add(type)) db.execSQL(Model.createTableSql(type));
        return db;
    }

    /** For the query classes: the table name of a model class. */
    public static String tableName(Class<? extends Model> type) {
        return Model.tableName(type);
    }

    /** For the query classes: runs a SELECT with its arguments bound and loads the rows. */
    public static <T extends Model> List<T> select(Class<T> type, String sql, final Object[] args) {
        SQLiteDatabase db = database(type);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQueryWithFactory((d, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) DatabaseUtils.bindObjectToProgram(query, i + 1, args[i]);
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null)) {
            while (cursor.moveToNext()) rows.add(Model.load(type, cursor));
        }
        return rows;
    }

    /** For the query classes: runs an UPDATE or DELETE with its arguments bound; returns the rows changed. */
    public static int execute(Class<? extends Model> type, String sql, Object[] args) {
        try (SQLiteStatement statement = database(type).compileStatement(sql)) {
            for (int i = 0; i < args.length; i++) DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
            return statement.executeUpdateDelete();
        }
    }
}
