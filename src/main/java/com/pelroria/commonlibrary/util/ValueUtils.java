/*
 * Reads and writes a named value on an object of any kind, choosing the route by its runtime type.
 * Maps go through JSONUtils with dotted paths, Intents through IntentUtils and ActivityUtils, and
 * anything else through ReflectUtil. Failures are logged under TAG: reads then return null, and
 * writes do nothing further.
 */
package com.pelroria.commonlibrary.util;

import android.content.Intent;

import com.pelroria.utillibrary.util.IntentUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.java.ReflectUtil;

import java.util.Map;

public class ValueUtils {
    private static final String TAG="ValueUtils";

    public static Object getObjValue(Object obj,String key){
        try {
            // Map is tested first, so a JSONObject takes the dotted-path route and not reflection.
            if(obj instanceof Map){
                return JSONUtils.getJSONValue((Map) obj,key);
            }else if(obj instanceof Intent){
                return IntentUtils.get((Intent)obj,key);
            } else {
                return ReflectUtil.getValue(obj,key);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"getObjValue报错了:"+e.getMessage());
            return null;
        }
    }
    public static void putObjValue(Object obj,String key,Object value){
        try {
            if(obj instanceof Map){
                JSONUtils.putJSONValue((Map) obj, key, value);
            }else if(obj instanceof Intent){
                ActivityUtils.putExtra(null,(Intent)obj,key,value);
            }else {
                ReflectUtil.setObjectValue(obj,key,value);
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"getObjValue报错了:"+e.getMessage());
           }
    }
}
