/*
 * Builds a page view from a fastjson JSONObject describing its item layout.
 */
package com.pelroria.commonlibrary.ui.view.inter.multipage;

import com.alibaba.fastjson.JSONObject;

public interface IMultiPageView {
    void initView(JSONObject itemLayout);
}
