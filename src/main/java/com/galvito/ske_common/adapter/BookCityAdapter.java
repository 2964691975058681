/*
 * Binds book-city list rows from JSONObject data: the base adapter fills the standard views, then
 * the buy-state icon is chosen from the row's "isJoin" field.
 */
package com.galvito.ske_common.adapter;

import android.widget.ImageView;

import com.galvito.ske_common.R;
import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.adapter.base.AutoIntoValAdapter;
import com.pelroria.commonlibrary.adapter.base.BaseViewHolder;

/**
 * 书城适配器
 */

public class BookCityAdapter extends AutoIntoValAdapter<JSONObject> {

    @Override
    public void conver(BaseViewHolder holder, int position, int viewType, JSONObject o) {
        super.conver(holder, position, viewType, o);

        ImageView view = holder.getView(R.id.buy_state);
        int isJoin = o.getIntValue("isJoin");
        // Only 0 shows the not-bought icon; any nonzero value shows the bought icon.
        if (isJoin == 0){
            view.setImageResource(R.mipmap.ic_not_to_buy);
        } else {
            view.setImageResource(R.mipmap.ic_already_bought);
        }
    }
}
