package com.pelroria.utillibrary.util.res;

import android.content.Context;

import com.pelroria.utillibrary.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 读取 raw 资源文本（UTF-8，原样返回）
 */
public class RawHelper {
    private static final String TAG = "RawHelper";

    private Context mContext;
    private IdHelper mIdHelper;

    private RawHelper(Context context) {
        mContext = context;
        mIdHelper = IdHelper.newInstance(context);
    }

    public static RawHelper newInstance(Context context) {
        return new RawHelper(context);
    }

    /**
     * The text of the raw resource, or null when it is missing or unreadable.
     */
    public String readText(int rawId) {
        try (InputStream in = mContext.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(TAG, "readText:" + rawId + "-->" + e.getMessage());
            return null;
        }
    }

    /**
     * The text of the raw resource name (an extension such as ".json" is dropped), or null.
     */
    public String readText(String rawName) {
        if (rawName != null && rawName.lastIndexOf('.') > 0) {
            rawName = rawName.substring(0, rawName.lastIndexOf('.'));
        }
        Integer id = mIdHelper.getIdByName(rawName, IdHelper.ResType.raw);
        return id == null ? null : readText(id);
    }
}
