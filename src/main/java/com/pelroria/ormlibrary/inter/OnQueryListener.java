/*
 * Reports a single-object query's result, or its SQL on failure.
 */
package com.pelroria.ormlibrary.inter;

public interface OnQueryListener {
    public void querySuccess(Object o);

    public void queryFailed(String sql);
}
