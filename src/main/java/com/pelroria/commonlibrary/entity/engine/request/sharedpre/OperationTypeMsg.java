/*
 * Operations a SharedPreReqMsg can request: GET, PUT and REMOVE.
 */
package com.pelroria.commonlibrary.entity.engine.request.sharedpre;

public enum OperationTypeMsg {
    GET,
    PUT,
    REMOVE,
}
