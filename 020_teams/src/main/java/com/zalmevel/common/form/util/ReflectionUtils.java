package com.zalmevel.common.form.util;

import java.lang.reflect.Field;

/**
 * Reads fields of the objects form options carry.
 */
public class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** The value of the named field (declared by the object's class or a superclass), or null when there is none. */
    public static Object getFieldValue(Object object, String fieldName) {
        // Walks the superclasses up to Object, so inherited private fields are found. The nearest
        // declaration wins.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // A field that cannot be read gives null, the same as a missing one.
                return null;
            }
        }
        return null;
    }
}
