/*
 * Generic base for the app's list screen extensions; it adds nothing to AbstractListModelExtend.
 */
package com.galvito.ske_common.ui.extend.listmodel.base;

import com.pelroria.commonlibrary.ui.view.impl.AbstractListModelExtend;

public class BaseListModelExtend<T> extends AbstractListModelExtend<T> {
}
