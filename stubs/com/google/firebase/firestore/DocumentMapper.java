/*
 * Maps objects to and from field maps through their declared fields, private ones included, where
 * Firestore goes by public getters, setters and fields.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the Firestore stand-in (firebase-firestore, not served): turns the app's objects into
 * stored field maps and back, by field name. A field marked @Exclude is skipped both ways, and a
 * null field marked @ServerTimestamp is written as the time of the write. Whole numbers are stored
 * as Long and fractions as Double, as Firestore stores them.
 */
final class DocumentMapper {
    private DocumentMapper() {
    }

    static Map<String, Object> toMap(Object object) {
        Map<String, Object> map = new HashMap<>();
        if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                map.put(String.valueOf(entry.getKey()), toStored(entry.getValue()));
            }
            return map;
        }
        try {
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (value == null && field.isAnnotationPresent(ServerTimestamp.class)) {
                    value = new Date();
                }
                map.put(field.getName(), toStored(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not serialize " + object.getClass().getName(), e);
        }
        return map;
    }

    private static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        } else if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toStored(item));
            }
            return list;
        }
        // An array has no declared fields, so it becomes an empty map here, where Firestore
        // rejects arrays.
        return toMap(value);
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : fields(type)) {
                if (!data.containsKey(field.getName())) continue;
                Object value = fromStored(data.get(field.getName()), field.getType());
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromStored(Object value, Class<?> type) {
        Class<?> boxed = box(type);
        if (value == null || boxed.isInstance(value)) {
            return copy(value);
        } else if (value instanceof Number && Number.class.isAssignableFrom(boxed)) {
            // Narrowing truncates silently here: a stored 2.7 read into an int gives 2, and a Long
            // past the int range wraps, where Firestore throws.
            Number number = (Number) value;
            if (boxed == Integer.class) return number.intValue();
            if (boxed == Long.class) return number.longValue();
            if (boxed == Double.class) return number.doubleValue();
            if (boxed == Float.class) return number.floatValue();
            if (boxed == Short.class) return number.shortValue();
            if (boxed == Byte.class) return number.byteValue();
        } else if (value instanceof String && type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, (String) value);
        } else if (value instanceof Map) {
            return toObject((Map<String, Object>) value, type);
        }
        throw new RuntimeException("Could not deserialize: cannot convert "
                + value.getClass().getSimpleName() + " to " + type.getName());
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    /** The instance fields of the class and its superclasses, less the @Exclude ones. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only a field's own @Exclude counts here; Firestore also honours one on a getter.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && !field.isAnnotationPresent(Exclude.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** A deep copy of a stored value, so snapshots do not change with later writes. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T value) {
        if (value instanceof Map) {
            Map<Object, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return (T) map;
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return (T) list;
        } else if (value instanceof Date) {
            return (T) new Date(((Date) value).getTime());
        }
        return value;
    }
}
