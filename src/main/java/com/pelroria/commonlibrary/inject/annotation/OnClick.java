/*
 * Runtime-retained method marker with one required int, read by reflection.
 */
package com.pelroria.commonlibrary.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * \@OnClick标签
 * 
 */
@Target(value=ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface OnClick {
	
	/**
	 * Required, with no default, so every use must supply an int.
	 */
	int value();

}
