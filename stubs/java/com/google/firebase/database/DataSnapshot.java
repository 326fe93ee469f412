/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database):
 * the value of a node as read, turned into an object of a class by setting its fields.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public long getChildrenCount() {
        if (value instanceof Map) return ((Map<?, ?>) value).size();
        if (value instanceof Collection) return ((Collection<?>) value).size();
        return 0;
    }

    /**
     * The node as an object of the class (made with its no-argument constructor, each field set from
     * the child of its name), or null when the node holds nothing.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (!(value instanceof Map)) return valueType.cast(convert(value, valueType));
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T result = constructor.newInstance();
            Map<?, ?> children = (Map<?, ?>) value;
            for (Field field : valueType.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !children.containsKey(field.getName())) continue;
                Object child = children.get(field.getName());
                if (child == null) continue;
                field.setAccessible(true);
                field.set(result, convert(child, field.getType()));
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + key + " as " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        if (type == String.class) return String.valueOf(value);
        return value;
    }
}
