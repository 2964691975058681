package com.pelroria.ormlibrary.annotation.create;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键注解: 生成 INTEGER PRIMARY KEY AUTOINCREMENT 列, columnName为空时用字段名
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Primary {

    // 列名
    public String columnName() default "";
}
