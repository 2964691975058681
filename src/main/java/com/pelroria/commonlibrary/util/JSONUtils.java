/*
 * Reads, writes and removes values in nested maps addressed by dot-separated paths such as
 * "a.b.c". Each public method first tries the whole key as a literal entry, so a key that itself
 * contains dots is used before any path lookup. Otherwise the key is split, every segment but the
 * last is walked with getMapByKey, and the last segment is read, written or removed in the map
 * reached. An empty key or map makes each method return null or do nothing.
 */
package com.pelroria.commonlibrary.util;

import com.pelroria.utillibrary.util.EmptyUtils;

import java.util.Map;

public class JSONUtils {

    public static Object getJSONValue(Map data, String key) {
        if (EmptyUtils.isEmpty(key)||EmptyUtils.isEmpty(data)){
            return null;
        }
        if (data.containsKey(key)) {
            return data.get(key);
        }
        // split takes a regular expression, so the dot is escaped to split on a literal dot.
        String[] keys = key.split("\\.");
        if (EmptyUtils.isNotEmpty(keys)&&keys.length>1) {
            // Only the leading segments are walked; the final one names the entry acted on below.
            for (int i = 0; i < keys.length - 1; i++) {
                data = getMapByKey(data, keys[i]);
            }
            if(data != null) {
                return data.get(keys[keys.length - 1]);
            }
        } else {
            // A single-segment key that was not found above reads as null here.
            return data.get(key);
        }

        return null;
    }
    public static void putJSONValue(Map data,String key,Object value){
        if(EmptyUtils.isEmpty(key)||EmptyUtils.isEmpty(data)){
            return ;
        }
        if(data.containsKey(key)){
            data.put(key,value);
            return;
        }
        String[] keys = key.split("\\.");
        if(EmptyUtils.isNotEmpty(keys)&&keys.length>1){
            for (int i = 0; i < keys.length - 1; i++) {
                data = getMapByKey(data, keys[i]);
            }
            if(data != null) {
                data.put(keys[keys.length - 1],value);
            }
        }else {
            // A single-segment key not yet present is added at the top level.
            data.put(key,value);
        }
    }
    public static void removeJSONValue(Map data,String key){
        if(EmptyUtils.isEmpty(key)||EmptyUtils.isEmpty(data)){
            return ;
        }
        if(data.containsKey(key)){
            data.remove(key);
            return;
        }
        String[] keys = key.split("\\.");
        if(EmptyUtils.isNotEmpty(keys)&&keys.length>1){
            for (int i = 0; i < keys.length - 1; i++) {
                data = getMapByKey(data, keys[i]);
            }
            if(data != null) {
                data.remove(keys[keys.length - 1]);
            }
        }else {
            data.remove(key);
        }
    }


    /**
     * Same as putJSONValue, except that a single-segment key not already present is not added.
     */
    public static void putJSONData(Map data, String key, Object value) {
        if(EmptyUtils.isEmpty(key)||EmptyUtils.isEmpty(data)){
            return ;
        }
        if(data.containsKey(key)){
            data.put(key,value);
            return;
        }
        String[] keys = key.split("\\.");
        if(EmptyUtils.isNotEmpty(keys)&&keys.length>1){
            for (int i = 0; i < keys.length - 1; i++) {
                data = getMapByKey(data, keys[i]);
            }
            if(data != null) {
                data.put(keys[keys.length - 1],value);
            }
        }
    }

    /**
     * Steps one level down. The child under key is returned when it is a Map; otherwise data
     * itself comes back, so a missing or non-map segment leaves the walk at the current level.
     * Example: for {"b":2} and key "x.b", "x" is absent, the walk stays at the top map, and the
     * result is 2.
     */
    private static Map getMapByKey(Map data, String key) {
        if (data != null) {
            Object o = data.get(key);
            if (o != null) {
                if (o instanceof Map) {
                    return (Map) o;
                }
            }
        }
        return data;
    }
}
