package com.pelroria.permissions.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allowed on methods only and kept at runtime for reflection; value has no default, requestCodes
 * defaults to empty.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionDecline {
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
