package com.pelroria.permissions.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only methods may carry this; runtime retention lets reflection read it. value must be given,
 * requestCode defaults to 1.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OnShowCause {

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
