/*
 * Runtime-retained method marker with one required String, read by reflection.
 */
package com.pelroria.commonlibrary.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * \OnTagClick
 * 
 */
@Target(value=ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface OnTagClick {
	
	/**
	 * Required, with no default, so every use must supply a String.
	 */
	String value();

}
