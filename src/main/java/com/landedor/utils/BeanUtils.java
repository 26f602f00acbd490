/*
 * Maps org.json objects onto Java objects by reflection. jsonObjectToBean creates the instance and
 * walks its fields, convert turns each value into a field's type, toNumber unifies numeric input,
 * and toCollection builds lists and sets. convert and jsonObjectToBean call each other for nested
 * objects, so depth follows the JSON. A field that throws is logged and keeps its default, while
 * the rest of the bean is still filled.
 */
package com.landedor.utils;

import com.landedor.inter.GenericsType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeanUtils {

	/**
	 * Builds a clazz through its no-argument constructor and fills every field, superclass fields
	 * included, whose name is a key of jo. Values are converted to the field type; a nested object
	 * becomes a bean of the field type and an array a list or set, whose element class comes from
	 * GenericsType.getGenericsTypeName(field name) when the bean implements it, else from the
	 * field's declared type argument. Values that do not convert are logged and skipped. Returns
	 * null when the class cannot be instantiated.
	 */
	public static Object jsonObjectToBean(Class<?> clazz, JSONObject jo) {
		Object bean;
		try {
			// setAccessible lets a private no-argument constructor be used; a class without one
			// fails here and yields null.
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			bean = constructor.newInstance();
		} catch (Exception e) {
			DebugUtils.exception(e);
			return null;
		}
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				String name = field.getName();
				// isNull is true for a missing key and for an explicit JSON null alike, so such
				// fields keep their initial value.
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || jo.isNull(name)) {
					continue;
				}
				try {
					Object value = convert(bean, name, field.getType(),
							field.getGenericType(), jo.get(name));
					// A null from convert means no conversion applied, and the field is left
					// untouched instead of being set to null.
					if (value != null) {
						field.setAccessible(true);
						field.set(bean, value);
					}
				} catch (Exception e) {
					DebugUtils.exception(e);
				}
			}
		}
		return bean;
	}

	private static Object convert(Object bean, String name, Class<?> type,
			Type genericType, Object value) throws Exception {
		if (value == null || value == JSONObject.NULL) {
			return null;
		}
		if (type == String.class) {
			return value.toString();
		}
		if (type == int.class || type == Integer.class) {
			return toNumber(value).intValue();
		}
		if (type == long.class || type == Long.class) {
			return toNumber(value).longValue();
		}
		if (type == float.class || type == Float.class) {
			return toNumber(value).floatValue();
		}
		if (type == double.class || type == Double.class) {
			return toNumber(value).doubleValue();
		}
		if (type == boolean.class || type == Boolean.class) {
			if (value instanceof Boolean) {
				return value;
			}
			if (value instanceof Number) {
				// A number counts as true when its int value is non-zero; 0.5 truncates to 0 and
				// gives false.
				return ((Number) value).intValue() != 0;
			}
			String s = value.toString().trim();
			return "true".equalsIgnoreCase(s) || "1".equals(s);
		}
		// A JSONArray on a field that is not a Collection, such as an array type, falls through
		// and ends as null.
		if (Collection.class.isAssignableFrom(type) && value instanceof JSONArray) {
			return toCollection(bean, name, type, genericType, (JSONArray) value);
		}
		// Only a JSONObject becomes a nested bean; a field typed Object or JSONObject already
		// accepts it and keeps the raw value.
		if (value instanceof JSONObject && !type.isPrimitive()
				&& !type.isInstance(value)) {
			return jsonObjectToBean(type, (JSONObject) value);
		}
		return type.isInstance(value) ? value : null;
	}

	private static Number toNumber(Object value) {
		if (value instanceof Number) {
			return (Number) value;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		// Trimmed text is parsed, so " 42 " gives 42; text that is not a number throws up to the
		// field's catch.
		return new BigDecimal(value.toString().trim());
	}

	private static Collection<Object> toCollection(Object bean, String name,
			Class<?> type, Type genericType, JSONArray array) throws Exception {
		// The bean's GenericsType answer for the field name comes first; elements are converted
		// with a null bean, so this never applies inside them.
		Class<?> elementClass = null;
		if (bean instanceof GenericsType) {
			String className = ((GenericsType) bean).getGenericsTypeName(name);
			if (className != null) {
				elementClass = Class.forName(className);
			}
		}
		if (elementClass == null && genericType instanceof ParameterizedType) {
			// Only the first type argument is read. A wildcard or type variable is not a Class, so
			// elements then stay raw JSON values.
			Type arg = ((ParameterizedType) genericType).getActualTypeArguments()[0];
			if (arg instanceof Class) {
				elementClass = (Class<?>) arg;
			}
		}
		// A Set field gets an insertion-ordered set, so duplicate elements collapse; anything else
		// gets an ArrayList, which the field must accept or field.set throws.
		Collection<Object> collection = Set.class.isAssignableFrom(type)
				? new LinkedHashSet<Object>() : new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			Object item = array.opt(i);
			if (elementClass != null) {
				item = convert(null, null, elementClass, elementClass, item);
			}
			// Null and JSON-null elements are dropped: [1, null, 2] for a List<Integer> gives [1,
			// 2].
			if (item != null && item != JSONObject.NULL) {
				collection.add(item);
			}
		}
		return collection;
	}
}
