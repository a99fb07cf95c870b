package com.taobao.monitor.impl.util;

import java.lang.reflect.Field;

public class ReflectUtils {
    /**
     * Writes newValue into the field only when it differs from oldValue;
     * returns whether the field was written.
     */
    public static boolean setFieldValue(Object obj, Field field, Object oldValue, Object newValue)
            throws IllegalAccessException {
        // The comparison is by reference, so an equal but distinct object is still written.
        if (oldValue != newValue) {
            field.setAccessible(true);
            field.set(obj, newValue);
            return true;
        }
        return false;
    }

    /**
     * Unchecked cast: a wrong T fails at the caller's assignment, not here.
     */
    public static <T> T getFieldValue(Object obj, Field field) throws IllegalAccessException {
        field.setAccessible(true);
        return (T) field.get(obj);
    }
}
