/*
 * Runtime-retained type annotation holding resource ids and file names; both arrays default to
 * empty and are readable by reflection.
 */
package com.pelroria.commonlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MultiPageExtend {

    // 资源id
    public int[] value() default {};

    // 文件名
    public String[] fileName() default {};
}
