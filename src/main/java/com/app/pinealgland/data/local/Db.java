/*
 * Holds the table names, column names and SQL statements for the local database schema. The schema
 * has a profile table keyed by nickname and a full-text-search table with word and definition
 * columns.
 */
package com.app.pinealgland.data.local;

public class Db {

    public static abstract class ProfileTable {

        public static final String TABLE_NAME = "profile";

        // Columns names
        public static final String COLUMN_NICK_NAME = "nick_name";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_BIRTHDAY = "birthday";
        public static final String COLUMN_GENDER = "gender";
        public static final String COLUMN_PHONE = "phone";
        public static final String COLUMN_PORTRAIT = "portrait";
        public static final String COLUMN_CLIENT_ID = "clientID";
        public static final String COLUMN_CLIENT_SECRET = "clientSecret";
        public static final String COLUMN_CLIENT_AUTH_CODE = "auth_code";
        public static final String COLUMN_ADDRESS = "address";


        /**
         * The nickname is the primary key and may not be null, so each nickname has at most one
         * row. Every other column may be null. Birthday is declared DATE and gender INTEGER, while
         * the rest are TEXT.
         */
        public static final String CREATE = "CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_NICK_NAME + " TEXT PRIMARY KEY not null, "
                + COLUMN_USER_ID + " TEXT, "
                + COLUMN_NAME + " TEXT , "
                + COLUMN_BIRTHDAY + " DATE , "
                + COLUMN_GENDER + " INTEGER , "
                + COLUMN_PHONE + " TEXT , "
                + COLUMN_PORTRAIT + " TEXT , "
                + COLUMN_CLIENT_ID + " TEXT, "
                + COLUMN_CLIENT_SECRET + " TEXT, "
                + COLUMN_ADDRESS + " TEXT, "
                + COLUMN_CLIENT_AUTH_CODE + " TEXT );";

        /**
         * This name is private, so outside code cannot refer to the search table by name; only
         * FTS_TABLE_CREATE uses it.
         */
        private static final String FTS_TABLE_NAME = "FTS";
        /**
         * These are the columns of the fts3 virtual table. SQLite's fts3 stores each column as
         * text and indexes all of them for MATCH queries.
         */
        public static final String COL_WORD = "WORD";
        public static final String COL_DEFINITION = "DEFINITION";


        /**
         * SQL code to create the full-text-search table.
         */
        public static final String FTS_TABLE_CREATE =
                "CREATE VIRTUAL TABLE " + FTS_TABLE_NAME +
                        " USING fts3 (" +
                        COL_WORD + ", " + COL_DEFINITION + ")";

    }
}
