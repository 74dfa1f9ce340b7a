// Stand-in for Cloud Firestore's document snapshot (firebase-firestore is not served): a copy of a document's
// fields at one moment.
package com.google.firebase.firestore;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() { return reference.getId(); }

    public DocumentReference getReference() { return reference; }

    public boolean exists() { return data != null; }

    public Map<String, Object> getData() { return data; }

    public Object get(String field) { return data == null ? null : field(data, field); }

    public String getString(String field) { return (String) get(field); }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    public Boolean getBoolean(String field) { return (Boolean) get(field); }

    /** Maps the fields onto a new T made with its no-argument constructor, field by field of the same name. */
    public <T> T toObject(Class<T> type) {
        if (data == null) return null;
        try {
            return toObject(data, type);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map the document onto " + type.getName(), e);
        }
    }

    /** A class without a no-argument constructor is made with its shortest one, given zeros and nulls. */
    private static <T> T toObject(Map<?, ?> data, Class<T> type) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructors()[0];
        for (Constructor<?> c : type.getDeclaredConstructors()) if (c.getParameterCount() < constructor.getParameterCount()) constructor = c;
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) arguments[i] = Array.get(Array.newInstance(constructor.getParameterTypes()[i], 1), 0);
        constructor.setAccessible(true);
        T object = type.cast(constructor.newInstance(arguments));
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!data.containsKey(field.getName())) continue;
                field.setAccessible(true);
                field.set(object, convert(data.get(field.getName()), field.getType()));
            }
        }
        return object;
    }

    /** A nested map becomes the field's class (same rule); a number becomes the field's number type. */
    private static Object convert(Object value, Class<?> type) throws ReflectiveOperationException {
        if (value instanceof Map && !type.isInstance(value)) return toObject((Map<?, ?>) value, type);
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        return value;
    }

    @SuppressWarnings("unchecked")
    static Object field(Map<String, Object> data, String path) {
        Object value = data;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<String, Object>) value).get(part);
        }
        return value;
    }
}
