/*
 * Stand-in for xUtils' DbUtils, written for this app: one SQLite table per entity class, named after the
 * class's full name, with a column per declared field of a plain type; an int/long field "id" is the key.
 * Fields are read and written directly, not through getters.
 */
package com.lidroid.xutils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

public class DbUtils {
	private SQLiteDatabase db;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	/**
	 * Each call opens a new DbUtils on the database file, whereas xUtils keeps one instance per
	 * database name; this stub also takes no version or upgrade listener.
	 */
	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	/** Null when the table does not exist yet. Raw, as callers both assign and cast it. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List findAll(Selector selector) throws DbException {
		Class<?> type = selector.getEntityType();
		WhereBuilder where = selector.getWhere();
		try {
			if (!tableExists(type)) {
				return null;
			}
			Cursor cursor = db.rawQuery("SELECT * FROM " + table(type)
					+ (where == null ? "" : " WHERE " + where), where == null ? null : where.getArgs());
			try {
				List list = new ArrayList();
				Constructor<?> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				while (cursor.moveToNext()) {
					Object entity = constructor.newInstance();
					for (Field field : columns(type)) {
						read(cursor, field, entity);
					}
					list.add(entity);
				}
				return list;
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void saveOrUpdate(Object entity) throws DbException {
		try {
			createTable(entity.getClass());
			save(entity);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** Each entity as in saveOrUpdate, in one transaction. */
	public void saveAll(List<?> entities) throws DbException {
		db.beginTransaction();
		try {
			for (Object entity : entities) {
				createTable(entity.getClass());
				save(entity);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			db.endTransaction();
		}
	}

	/** Deletes the entities' rows by id; a null list holds nothing to delete. */
	public void deleteAll(List<?> entities) throws DbException {
		if (entities == null) {
			return;
		}
		try {
			for (Object entity : entities) {
				db.delete(table(entity.getClass()), "\"id\" = ?",
						new String[] { String.valueOf(idField(entity.getClass()).get(entity)) });
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void deleteAll(Class<?> entityType) throws DbException {
		try {
			if (tableExists(entityType)) {
				db.delete(table(entityType), null, null);
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void dropTable(Class<?> entityType) throws DbException {
		try {
			db.execSQL("DROP TABLE IF EXISTS " + table(entityType));
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** Inserts when the id is 0 or null (and sets the new id), else replaces the row. */
	private void save(Object entity) throws Exception {
		Field id = idField(entity.getClass());
		Object key = id == null ? null : id.get(entity);
		if (key != null && ((Number) key).longValue() != 0) {
			db.replaceOrThrow(table(entity.getClass()), null, values(entity, true));
			return;
		}
		long row = db.insertOrThrow(table(entity.getClass()), null, values(entity, false));
		if (id != null) {
			Class<?> t = id.getType();
			id.set(entity, t == long.class || t == Long.class ? (Object) row : (Object) (int) row);
		}
	}

	private void createTable(Class<?> type) {
		StringBuilder sql = new StringBuilder();
		for (Field field : columns(type)) {
			sql.append(sql.length() == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ")
					.append(isId(field) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
		}
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table(type) + " (" + sql + ")");
	}

	private boolean tableExists(Class<?> type) {
		Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { type.getName().replace('.', '_') });
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	private static String table(Class<?> type) {
		return '"' + type.getName().replace('.', '_') + '"';
	}

	private static ContentValues values(Object entity, boolean withId) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : columns(entity.getClass())) {
			if (!withId && isId(field)) {
				continue;
			}
			String key = '"' + field.getName() + '"';
			Object value = field.get(entity);
			if (value == null) {
				values.putNull(key);
			} else if (value instanceof Boolean) {
				values.put(key, (Boolean) value ? 1 : 0);
			} else if (value instanceof Double || value instanceof Float) {
				values.put(key, ((Number) value).doubleValue());
			} else if (value instanceof Number) {
				values.put(key, ((Number) value).longValue());
			} else {
				values.put(key, (String) value);
			}
		}
		return values;
	}

	private static void read(Cursor cursor, Field field, Object entity) throws IllegalAccessException {
		int i = cursor.getColumnIndex(field.getName());
		Class<?> t = field.getType();
		if (i < 0 || cursor.isNull(i)) {
			if (i >= 0 && !t.isPrimitive()) {
				field.set(entity, null);
			}
		} else if (t == String.class) {
			field.set(entity, cursor.getString(i));
		} else if (t == int.class || t == Integer.class) {
			field.set(entity, cursor.getInt(i));
		} else if (t == long.class || t == Long.class) {
			field.set(entity, cursor.getLong(i));
		} else if (t == boolean.class || t == Boolean.class) {
			field.set(entity, cursor.getInt(i) != 0);
		} else if (t == double.class || t == Double.class) {
			field.set(entity, cursor.getDouble(i));
		} else {
			field.set(entity, cursor.getFloat(i));
		}
	}

	/** The declared non-static fields of a type a column can hold; others (lists, beans) are skipped. */
	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) && sqlType(field.getType()) != null) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static Field idField(Class<?> type) {
		for (Field field : columns(type)) {
			if (isId(field)) {
				return field;
			}
		}
		return null;
	}

	private static boolean isId(Field field) {
		Class<?> t = field.getType();
		return "id".equals(field.getName())
				&& (t == int.class || t == Integer.class || t == long.class || t == Long.class);
	}

	/**
	 * Only String, int, long, boolean, double and float fields and their wrappers become columns.
	 * A field of another type, such as a Date or byte[], which xUtils would store, is neither
	 * saved nor loaded here.
	 */
	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
				|| t == Boolean.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
			return "REAL";
		}
		return null;
	}
}
