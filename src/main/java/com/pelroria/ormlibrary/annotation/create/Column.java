package com.pelroria.ormlibrary.annotation.create;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列注解: 建表时生成的列, 各属性为空或false时不生成对应约束
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    // 列名, 为空时用字段名
    public String columnName() default "";

    // 列类型, 为空时按字段类型推断
    public String columnType() default "";

    // 长度
    public String length() default "";

    // 主键
    public boolean isPrimary() default false;

    // 自增长
    public boolean isAutoIncrement() default false;

    // 非空
    public boolean isNotNull() default false;

    // 唯一性
    public boolean isUnique() default false;

    // 检验
    public String check() default "";

    // 默认值
    public String defaultVal() default "";
}
