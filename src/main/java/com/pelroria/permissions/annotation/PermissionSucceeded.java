package com.pelroria.permissions.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Method-only marker kept at runtime so reflection can read it; without requestCode, 1 is used.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionSucceeded {
    /**
     * Set permissions.
     */
    String[] value();

    /**
     * Request the permission of the code, when multiple permissions share the same event.
     */
    int requestCode() default 1;

    /**
     * Multiple permissions share the same event.
     */
    int[] requestCodes() default {};
}
