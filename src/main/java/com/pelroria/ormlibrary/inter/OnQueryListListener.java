/*
 * Reports a list query's result list, or its SQL on failure.
 */
package com.pelroria.ormlibrary.inter;

import java.util.List;

public interface OnQueryListListener {
    public void queryListSuccess(List objects);
    public void queryListFailed(String sql);
}
