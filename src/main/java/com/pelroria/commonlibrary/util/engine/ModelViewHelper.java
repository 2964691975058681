/*
 * Declares an empty helper class with no fields or methods.
 */
package com.pelroria.commonlibrary.util.engine;

public class ModelViewHelper {

}
