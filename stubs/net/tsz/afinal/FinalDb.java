/*
 * Small replacement for afinal's FinalDb, written for this project (afinal is not on Maven Central).
 * One table per class (named after the class), one column per declared non-static field; the field "id" is an
 * auto-increment primary key, and update/delete find their row by it. Values are always bound, never concatenated.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {
	private static FinalDb instance;
	private final Context context;
	private final SQLiteDatabase db;
	private final Set<Class<?>> created = new HashSet<Class<?>>();

	private FinalDb(Context context) {
		this.context = context.getApplicationContext();
		db = this.context.openOrCreateDatabase("afinal.db", Context.MODE_PRIVATE, null);
	}

	public static synchronized FinalDb create(Context context) {
		if (instance == null || instance.context != context.getApplicationContext() || !instance.db.isOpen()) {
			instance = new FinalDb(context);
		}
		return instance;
	}

	public synchronized void save(Object entity) {
		long rowId = db.insertOrThrow(table(entity.getClass()), null, values(entity));
		// Writes the new row id back into the entity; afinal's save leaves it unset, and its
		// saveBindId does this.
		try {
			Field id = entity.getClass().getDeclaredField("id");
			id.setAccessible(true);
			if (id.getType() == long.class) {
				id.setLong(entity, rowId);
			} else {
				id.setInt(entity, (int) rowId);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public synchronized void update(Object entity) {
		db.update(table(entity.getClass()), values(entity), "id=?", new String[] { idOf(entity) });
	}

	public synchronized void delete(Object entity) {
		db.delete(table(entity.getClass()), "id=?", new String[] { idOf(entity) });
	}

	public synchronized <T> List<T> findAll(Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		Cursor c = db.query(table(clazz), null, null, null, null, null, "id");
		try {
			while (c.moveToNext()) {
				T item = clazz.getDeclaredConstructor().newInstance();
				for (Field f : fields(clazz)) {
					int i = c.getColumnIndex(f.getName());
					Class<?> t = f.getType();
					if (c.isNull(i)) {
						continue;
					} else if (t == int.class || t == Integer.class) {
						f.set(item, c.getInt(i));
					} else if (t == long.class || t == Long.class) {
						f.set(item, c.getLong(i));
					} else if (t == boolean.class || t == Boolean.class) {
						f.set(item, c.getInt(i) != 0);
					} else if (t == double.class || t == Double.class) {
						f.set(item, c.getDouble(i));
					} else if (t == float.class || t == Float.class) {
						f.set(item, c.getFloat(i));
					} else {
						f.set(item, c.getString(i));
					}
				}
				list.add(item);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	/** Table name from the class; the table is created on first use. */
	private String table(Class<?> clazz) {
		String name = clazz.getName().replace('.', '_');
		if (created.add(clazz)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field f : fields(clazz)) {
				if (!f.getName().equals("id")) {
					Class<?> t = f.getType();
					boolean integer = t == int.class || t == long.class || t == boolean.class || t == Integer.class
							|| t == Long.class || t == Boolean.class;
					boolean real = t == double.class || t == float.class || t == Double.class || t == Float.class;
					sql.append(", ").append(f.getName()).append(integer ? " INTEGER" : real ? " REAL" : " TEXT");
				}
			}
			db.execSQL(sql.append(")").toString());
		}
		return name;
	}

	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static ContentValues values(Object entity) {
		ContentValues cv = new ContentValues();
		try {
			for (Field f : fields(entity.getClass())) {
				Object v = f.get(entity);
				if (f.getName().equals("id")) {
					continue;
				} else if (v == null) {
					cv.putNull(f.getName());
				} else if (v instanceof Boolean) {
					cv.put(f.getName(), ((Boolean) v) ? 1 : 0);
				} else if (v instanceof Double || v instanceof Float) {
					cv.put(f.getName(), ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					cv.put(f.getName(), ((Number) v).longValue());
				} else {
					cv.put(f.getName(), v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return cv;
	}

	private static String idOf(Object entity) {
		try {
			// Only a field named id serves as the key here; afinal also takes a field annotated
			// @Id or one named _id.
			Field id = entity.getClass().getDeclaredField("id");
			id.setAccessible(true);
			return String.valueOf(id.get(entity));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
