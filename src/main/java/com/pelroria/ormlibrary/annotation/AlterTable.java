package com.pelroria.ormlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 修改表注解: 从version版本升级时, 有新旧表名则重命名表, 再添加带AddColumn注解的字段
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AlterTable {

    // 版本号
    public int version();

    // 新表名
    public String newTableName() default "";

    // 旧表名
    public String oldTableName() default "";
}
