/*
 * Two navigation positions; MultiPageMessage defaults to TOP.
 */
package com.pelroria.commonlibrary.entity.engine.model.multipage;

public enum NavigationDisplayPosition {
    TOP, BOTTOM
}
