/*
 * Ties this module's screen extensions to the library base without adding behaviour.
 */
package com.galvito.ske_common.ui.extend.model.base;

import com.pelroria.commonlibrary.ui.view.impl.AbstractModelExtend;

public class BaseModelExtend<T> extends AbstractModelExtend<T> {

}
