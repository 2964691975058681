/*
 * Marker interface that adds nothing to the base view configuration factories.
 */
package com.pelroria.commonlibrary.config.inter;

import com.pelroria.commonlibrary.config.inter.base.IBaseModelViewConfig;

public interface IModelViewConfig extends IBaseModelViewConfig{
}
