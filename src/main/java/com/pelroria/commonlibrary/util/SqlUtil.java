/*
 * Exposes SqlHelper under this package, adding no members of its own.
 */
package com.pelroria.commonlibrary.util;

import com.pelroria.ormlibrary.util.SqlHelper;

public class SqlUtil extends SqlHelper {
}
