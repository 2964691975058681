/*
 * Reports a statement's SQLExecuteType with a payload on success or failure.
 */
package com.pelroria.ormlibrary.inter;

import com.pelroria.ormlibrary.entity.SQLExecuteType;

public interface OnSqlListener {
    public void success(SQLExecuteType sqlType, Object o);

    public void failed(SQLExecuteType sqlType,Object o);
}
