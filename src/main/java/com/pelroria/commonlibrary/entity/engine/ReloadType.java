/*
 * The declared order gives OTHER ordinal 0 and REQUESTERROR ordinal 3.
 */
package com.pelroria.commonlibrary.entity.engine;

public enum ReloadType {
    /**
     * 其他状态
     */
    OTHER,
    /**
     * 无数据状态
     */
    NOTDATA,
    /**
     * 无网络状态
     */
    NOTNETWORK,
    /**
     * 请求失败重新加载
     */
    REQUESTERROR
}
