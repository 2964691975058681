/*
 * Runtime-retained marker for fields only, carrying one required int that reflection code reads
 * from the annotated field.
 */
package com.pelroria.commonlibrary.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于获取字符串
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GetString {

	/**
	 * Required, with no default, so every use must supply an int.
	 */
	int value();

}
