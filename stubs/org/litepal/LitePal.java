// Stand-in for LitePal's LitePal facade (org.litepal.guolindev:core, not served by any registry).
// Called members only: initialize, findLast, findAll, deleteAll. Models (LitePalSupport subclasses) are
// stored in a real SQLite database ("litepal.db") through android.database.sqlite: one table per model
// class, named after it, one column per non-static, non-transient field of a simple type
// (numbers, booleans, chars and Strings; other types, such as lists, are not stored).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    /**
     * Besides storing the context, this drops the open database handle and the record of created
     * tables, so the next query reopens litepal.db and runs table creation again for each class it
     * meets.
     */
    public static synchronized void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        database = null;
        tables.clear();
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = query(modelClass, "SELECT * FROM " + table(modelClass) + " ORDER BY id DESC LIMIT 1", null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) return query(modelClass, "SELECT * FROM " + table(modelClass) + " ORDER BY id", null);
        StringBuilder in = new StringBuilder();
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        return query(modelClass, "SELECT * FROM " + table(modelClass) + " WHERE id IN (" + in + ") ORDER BY id", args);
    }

    /** conditions: a where clause with ? placeholders, then its arguments; none deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = null;
        if (conditions.length > 1) {
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
        return db(modelClass).delete(table(modelClass), where, args);
    }

    // ---- used by LitePalSupport

    public static long save(LitePalSupport model, long id) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                String name = f.getName();
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(name, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else values.put(name, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = db(model.getClass());
        if (id > 0 && db.update(table(model.getClass()), values, "id = ?", new String[]{String.valueOf(id)}) > 0) return id;
        id = db.insert(table(model.getClass()), null, values);
        setId(model, id);
        return id;
    }

    /** A model's own "id" field, where it has one, mirrors the row id, as in LitePal. */
    private static void setId(Object model, long id) {
        for (Class<?> k = model.getClass(); k != null && k != LitePalSupport.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField("id");
                f.setAccessible(true);
                if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
                else if (f.getType() == long.class || f.getType() == Long.class) f.set(model, id);
                return;
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
    }

    private static <T> List<T> query(Class<T> modelClass, String sql, String[] args) {
        List<T> out = new ArrayList<>();
        try (Cursor c = db(modelClass).rawQuery(sql, args)) {
            while (c.moveToNext()) {
                Constructor<T> ctor = modelClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                T model = ctor.newInstance();
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    f.set(model, read(c, i, f.getType()));
                }
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                if (model instanceof LitePalSupport) ((LitePalSupport) model).assignBaseObjId(id);
                setId(model, id);
                out.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == boolean.class || t == Boolean.class) return c.getLong(i) != 0;
        if (t == int.class || t == Integer.class) return (int) c.getLong(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return (short) c.getLong(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getLong(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == float.class || t == Float.class) return (float) c.getDouble(i);
        String s = c.getString(i);
        return s.isEmpty() ? null : s.charAt(0);
    }

    private static String table(Class<?> modelClass) {
        return "\"" + modelClass.getSimpleName().toLowerCase() + "\"";
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !simple(f.getType())
                        || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static boolean simple(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Character.class || t == Boolean.class
                || Number.class.isAssignableFrom(t) && t.getName().startsWith("java.lang.");
    }

    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (database == null) {
            Context context = LitePalApplication.sContext;
            if (context == null) throw new IllegalStateException("LitePal.initialize was not called");
            // The database name and version are fixed here and no litepal.xml is read, unlike
            // LitePal, which takes the name, version and mapped classes from assets/litepal.xml
            // and alters tables when the version rises; onCreate and onUpgrade do nothing, so
            // tables come only from the code below.
            database = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        // A table is created the first time each class is used after initialize, through CREATE
        // TABLE IF NOT EXISTS, so a table already in litepal.db keeps its old columns and never
        // gains one for a field added to the model later.
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(modelClass)) {
                Class<?> t = f.getType();
                String type = t == String.class || t == char.class || t == Character.class ? "TEXT"
                        : t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL" : "INTEGER";
                sql.append(", \"").append(f.getName()).append("\" ").append(type);
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }
}
