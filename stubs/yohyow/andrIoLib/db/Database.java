// Stands in for the yohyow andrIoLib library (database: small SQLite ORM over plain beans; table = class,
// columns = fields of simple types, primary key = field "id").
package yohyow.andrIoLib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yohyow.andrIoLib.db.sqlite.Selector;
import yohyow.andrIoLib.db.sqlite.WhereBuilder;

public class Database {

    public interface DbUpgradeListener {
        void onUpgrade(Database db, int oldVersion, int newVersion);
    }

    private static final Map<String, Database> databases = new HashMap<String, Database>();

    private final SQLiteDatabase db;
    private final Set<String> tables = new HashSet<String>();

    private Database(SQLiteDatabase db) {
        this.db = db;
    }

    public static Database create(Context context) {
        return create(context, "andrIoLib.db", 1, null);
    }

    public static synchronized Database create(Context context, String dbName, int version, DbUpgradeListener listener) {
        String path = context.getDatabasePath(dbName).getPath();
        Database database = databases.get(path);
        if (database == null || !database.db.isOpen()) {
            context.getDatabasePath(dbName).getParentFile().mkdirs();
            database = new Database(SQLiteDatabase.openOrCreateDatabase(path, null));
            databases.put(path, database);
        }
        int oldVersion = database.db.getVersion();
        if (oldVersion != version) {
            if (oldVersion != 0 && listener != null) {
                listener.onUpgrade(database, oldVersion, version);
            }
            database.db.setVersion(version);
        }
        return database;
    }

    public synchronized void save(Object entity) throws DbException {
        try {
            if (entity instanceof List) {
                for (Object item : (List<?>) entity) {
                    insert(item);
                }
            } else {
                insert(entity);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void saveOrUpdate(Object entity) throws DbException {
        try {
            if (entity instanceof List) {
                for (Object item : (List<?>) entity) {
                    upsert(item, null);
                }
            } else {
                upsert(entity, null);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Updates the rows matched by whereBuilder (by primary key when null); a bean that matches no row is inserted. */
    public synchronized void update(Object entity, WhereBuilder whereBuilder) throws DbException {
        try {
            upsert(entity, whereBuilder);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            String table = table(entityType);
            if (whereBuilder == null) {
                db.delete(table, null, null);
            } else {
                db.delete(table, whereBuilder.getWhereClause(), whereBuilder.getWhereArgs());
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) query(selector, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<Object> list = query(selector, "1");
        return list.isEmpty() ? null : (T) list.get(0);
    }

    private List<Object> query(Selector selector, String limit) throws DbException {
        Class<?> type = selector.getEntityType();
        WhereBuilder where = selector.getWhereBuilder();
        List<Object> result = new ArrayList<Object>();
        Cursor cursor = null;
        try {
            cursor = db.query(table(type), null, where == null ? null : where.getWhereClause(),
                    where == null ? null : where.getWhereArgs(), null, null, null, limit);
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Map<String, Field> columns = columns(type);
            while (cursor.moveToNext()) {
                Object entity = constructor.newInstance();
                for (Field field : columns.values()) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void upsert(Object entity, WhereBuilder whereBuilder) {
        String table = table(entity.getClass());
        Field id = columns(entity.getClass()).get("id");
        if (whereBuilder == null) {
            if (id == null || !hasId(entity, id)) {
                insert(entity);
                return;
            }
            whereBuilder = WhereBuilder.create("id", "=", get(id, entity));
        }
        ContentValues values = values(entity);
        values.remove("id");
        int rows = db.update(table, values, whereBuilder.getWhereClause(), whereBuilder.getWhereArgs());
        if (rows == 0) {
            insert(entity);
        }
    }

    private void insert(Object entity) {
        ContentValues values = values(entity);
        Field id = columns(entity.getClass()).get("id");
        boolean autoId = id != null && isInteger(id.getType()) && !hasId(entity, id);
        if (autoId) {
            values.remove("id");
        }
        long rowId = db.insertOrThrow(table(entity.getClass()), null, values);
        if (autoId) {
            try {
                Class<?> t = id.getType();
                id.set(entity, t == long.class || t == Long.class ? (Object) rowId : (Object) (int) rowId);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private String table(Class<?> type) {
        String table = type.getName().replace('.', '_').replace('$', '_');
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
            String sep = "";
            for (Field field : columns(type).values()) {
                sql.append(sep).append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
                if (field.getName().equals("id")) {
                    sql.append(" PRIMARY KEY");
                }
                sep = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return table;
    }

    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> columns = new LinkedHashMap<String, Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || columns.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                columns.put(field.getName(), field);
            }
        }
        return columns;
    }

    private static String sqlType(Class<?> t) {
        if (isInteger(t) || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class;
    }

    private static boolean hasId(Object entity, Field id) {
        Object value = get(id, entity);
        return value != null && !(value instanceof Number && ((Number) value).longValue() == 0);
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass()).values()) {
            Object value = get(field, entity);
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
                values.put(name, ((Number) value).longValue());
            } else if (value instanceof Number) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        } else if (t == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }
}
