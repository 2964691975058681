/*
 * Runtime-retained marker for fields only, carrying one required String that reflection code reads
 * from the annotated field.
 */
package com.pelroria.commonlibrary.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @InjectIntent
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectIntent {
	
	/**
	 * Required, with no default, so every use must supply a String.
	 */
	String value();

}
