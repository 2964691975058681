package com.pelroria.utillibrary.util.res;

import android.content.Context;

import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.LogUtils;

/**
 * 按名称查找资源 id（应用包下的资源）；找不到时返回 null。
 */
public class IdHelper {
    private static final String TAG = "IdHelper";

    protected Context mContext;

    protected IdHelper(Context context) {
        mContext = context;
    }

    public static IdHelper newInstance(Context context) {
        return new IdHelper(context);
    }

    /**
     * The id of the resource name of that type, or null when the name is empty or not found.
     */
    public Integer getIdByName(String name, ResType type) {
        if (EmptyUtils.isEmpty(name) || type == null) {
            return null;
        }
        try {
            int id = mContext.getResources().getIdentifier(name, type.name(), mContext.getPackageName());
            return id == 0 ? null : id;
        } catch (Exception e) {
            LogUtils.e(TAG, "getIdByName:" + name + "-->" + e.getMessage());
            return null;
        }
    }

    /**
     * The id of the view @+id/name, or null.
     */
    public Integer getViewId(String name) {
        return getIdByName(name, ResType.id);
    }

    /**
     * The names are the resource types of getIdentifier.
     */
    public enum ResType {
        id, raw, mipmap, drawable, color, layout, string, array
    }
}
