// Small working replacement for ActiveAndroid 3.x (not served by any registry): the FROM part of a Select or Delete, with a WHERE clause whose ? take the given values.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private Object[] args = new Object[0];
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = args == null ? new Object[0] : args;
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** The rows for a Select; a Delete removes the rows and returns null. */
    public <T extends Model> List<T> execute() {
        return run(false);
    }

    /** The first row (or null) for a Select; a Delete removes the rows and returns null. */
    public <T extends Model> T executeSingle() {
        List<T> rows = run(true);
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> run(boolean single) {
        String sql = (delete ? "DELETE" : "SELECT *") + " FROM \"" + ActiveAndroid.tableName(type) + "\""
                + (where != null ? " WHERE " + where : "");
        if (delete) {
            ActiveAndroid.execute(type, sql, args);
            return null;
        }
        sql += (orderBy != null ? " ORDER BY " + orderBy : "") + (single ? " LIMIT 1" : "");
        return (List<T>) ActiveAndroid.select(type, sql, args);
    }
}
