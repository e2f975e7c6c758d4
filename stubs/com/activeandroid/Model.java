// Small working replacement for ActiveAndroid 3.x (not served by any registry): a row of the @Table; save() inserts it, or updates it by its Id once it has one. A Model field is kept as the other row's Id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Model {
    private static final Map<Class<?>, List<Field>> COLUMNS = new ConcurrentHashMap<>();

    private Long mId;

    public final Long getId() {
        return mId;
    }

    public final Long save() {
        Class<? extends Model> type = getClass();
        SQLiteDatabase db = ActiveAndroid.database(type);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(type)) put(values, field.getAnnotation(Column.class).name(), field.get(this));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = tableName(type);
        // When the row with this Id is gone, the update changes nothing and the row is inserted
        // again under the same Id; ActiveAndroid itself only runs the update once the model has an
        // Id.
        if (mId != null && db.update(table, values, "Id=?", new String[]{String.valueOf(mId)}) > 0) return mId;
        if (mId != null) values.put("Id", mId);
        long id = db.insert(table, null, values);
        if (id != -1) mId = id;
        return mId;
    }

    static String tableName(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    static String createTableSql(Class<? extends Model> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type))
                .append("\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            String kind = t == String.class || CharSequence.class.isAssignableFrom(t) ? "TEXT"
                    : t == float.class || t == Float.class || t == double.class || t == Double.class ? "REAL" : "INTEGER";
            sql.append(", \"").append(field.getAnnotation(Column.class).name()).append("\" ").append(kind);
        }
        return sql.append(')').toString();
    }

    static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T row = constructor.newInstance();
            ((Model) row).mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : columns(type)) {
                int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (i < 0 || cursor.isNull(i)) {
                    if (!field.getType().isPrimitive()) field.set(row, null);
                    continue;
                }
                field.set(row, read(field.getType(), cursor, i));
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object read(Class<?> t, Cursor cursor, int i) {
        if (t == String.class || t == CharSequence.class) return cursor.getString(i);
        if (t == int.class || t == Integer.class) return cursor.getInt(i);
        if (t == long.class || t == Long.class) return cursor.getLong(i);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(i) != 0;
        if (t == double.class || t == Double.class) return cursor.getDouble(i);
        if (t == float.class || t == Float.class) return cursor.getFloat(i);
        if (Model.class.isAssignableFrom(t)) {
            return new Select().from((Class<? extends Model>) t).where("Id=?", cursor.getLong(i)).executeSingle();
        }
        throw new IllegalArgumentException("unsupported column type " + t.getName());
    }

    /**
     * Any other value type throws here; ActiveAndroid itself also stores enums by name, byte
     * arrays and, through its type serializers, values such as java.util.Date.
     */
    private static void put(ContentValues values, String name, Object value) {
        if (value == null) values.putNull(name);
        else if (value instanceof Model) values.put(name, ((Model) value).mId);
        else if (value instanceof Integer) values.put(name, (Integer) value);
        else if (value instanceof Long) values.put(name, (Long) value);
        else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
        else if (value instanceof Double) values.put(name, (Double) value);
        else if (value instanceof Float) values.put(name, (Float) value);
        else if (value instanceof CharSequence) values.put(name, value.toString());
        else throw new IllegalArgumentException("unsupported column type " + value.getClass().getName());
    }

    /** The @Column fields of the class and its superclasses, superclass fields first. */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = COLUMNS.get(type);
        if (fields == null) {
            fields = type.getSuperclass() == Model.class ? new ArrayList<>() : new ArrayList<>(columns(type.getSuperclass()));
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            COLUMNS.put(type, fields);
        }
        return fields;
    }
}
