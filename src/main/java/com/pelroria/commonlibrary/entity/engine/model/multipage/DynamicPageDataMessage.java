package com.pelroria.commonlibrary.entity.engine.model.multipage;

import com.pelroria.commonlibrary.entity.base.BaseObj;

/**
 * One page built from a request result: the result item and the layout it is shown in.
 */
public class DynamicPageDataMessage extends BaseObj {

    private Integer layoutId;

    private Object result;

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
