/*
 * Runtime-retained marker for methods or fields that bundles an int id, a String tag, a method
 * name and parameter types, all optional because each has a default.
 */
package com.pelroria.commonlibrary.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表示要执行的方法
 */

@Target(value = { ElementType.METHOD, ElementType.FIELD })
// 运行时有效
@Retention(value = RetentionPolicy.RUNTIME)
public @interface InvokeMethod
{
	/**
	 * 控件id
	 * @return
	 */
	int value() default 0;

	// Defaults to the empty string when omitted.
	String tag() default "";

	/**
	 * 监听的方法名称
	 * @return
	 */
	String method() default "";

	/**
	 * 参数
	 */
	Class[] parameters() default { };
}
