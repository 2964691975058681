package com.pelroria.permissions.utils;

/**
 * Same checks as com.pelroria.utillibrary.util.EmptyUtils.
 */
public class EmptyUtils extends com.pelroria.utillibrary.util.EmptyUtils {
}
