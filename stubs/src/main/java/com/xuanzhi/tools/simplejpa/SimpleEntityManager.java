package com.xuanzhi.tools.simplejpa;

import com.mieshi.engineserver.World;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the maker's library: the entity manager of one class, over the records the world
 * keeps of it. A where clause is "field = ?" conditions joined by "and"; an order is "field" with
 * "asc" or "desc"; start and end number the rows from 1, both included.
 */
public class SimpleEntityManager<T> {

	private Class<T> cls;

	SimpleEntityManager(Class<T> cls) {
		this.cls = cls;
	}

	public List<T> query(Class<T> cls, String where, Object[] params, String order, long start, long end) {
		String[] conds = where == null || where.trim().isEmpty() ? new String[0] : where.trim().split("(?i)\\s+and\\s+");
		List<T> rows = new ArrayList<T>();
		for (Object o : World.get().table(cls)) {
			boolean fit = true;
			for (int i = 0; i < conds.length && fit; i++) {
				String field = conds[i].split("=")[0].trim();
				fit = String.valueOf(value(o, field)).equals(String.valueOf(params[i]));
			}
			if (fit) rows.add(cls.cast(o));
		}
		if (order != null && !order.trim().isEmpty()) {
			final String[] by = order.trim().split("\\s+");
			Comparator<T> c = new Comparator<T>() {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				public int compare(T a, T b) {
					return ((Comparable) value(a, by[0])).compareTo(value(b, by[0]));
				}
			};
			Collections.sort(rows, by.length > 1 && by[1].equalsIgnoreCase("desc") ? Collections.reverseOrder(c) : c);
		}
		int from = (int) Math.min(Math.max(start, 1) - 1, rows.size());
		int to = (int) Math.min(Math.max(end, from), rows.size());
		return new ArrayList<T>(rows.subList(from, to));
	}

	/** one more than the highest id kept */
	public long nextId() {
		long id = 0;
		for (Object o : World.get().table(cls)) {
			id = Math.max(id, ((Number) value(o, "id")).longValue());
		}
		return id + 1;
	}

	private static Object value(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("no field " + name + " in " + o.getClass().getName());
	}
}
