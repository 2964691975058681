/*
 * Gives a model-engine view a common Object-typed value plus tag, visibility, padding and focus
 * control.
 */
package com.pelroria.commonlibrary.ui.view.inter.engine.model;

public interface IBaseViewControl {
    Object getValue();

    void setValue(Object value);

    void setTag(Object tag);

    void setVisibility(int visibility);

    int getVisibility();

    void setPadding(int left, int top, int right, int bottom);

    void focus();
}
