package org.toolkit.util;

import java.lang.reflect.Field;

/**
 * Reflection access to fields that a class does not expose.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Sets the named field, declared by the target's class or one of its superclasses, to value.
     * Returns false when the target is null, there is no such field or it cannot be set.
     */
    public static boolean setField(Object target, String fieldName, Object value) {
        if (target == null) {
            return false;
        }
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | IllegalArgumentException e) {
                return false;
            }
        }
        return false;
    }
}
