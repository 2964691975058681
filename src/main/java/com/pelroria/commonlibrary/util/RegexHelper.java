/*
 * Fills templates whose values contain ${key} placeholders from a JSONObject, an Intent or any
 * other object, and swaps RAW{name} and STR{name} markers for app resource values. getReplaceKeys
 * scans a template and maps each dotted path to the placeholder name it holds. replace then reads
 * those names from a source through ValueUtils and writes the results into the template with
 * JSONUtils, dropping unfilled placeholders unless isContinue is set. The replace$ overloads
 * instead substitute text inside strings or string fields.
 */
package com.pelroria.commonlibrary.util;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pelroria.commonlibrary.CommonApplcation;
import com.pelroria.commonlibrary.config.CommonConfig;
import com.pelroria.utillibrary.util.EmptyUtils;
import com.pelroria.utillibrary.util.IntentUtils;
import com.pelroria.utillibrary.util.LogUtils;
import com.pelroria.utillibrary.util.res.IdHelper;
import com.pelroria.utillibrary.util.res.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexHelper {
    private static final String TAG = "RegexHelper";

    /**
     * Passes isContinue as false, so placeholders that find no value are removed from the
     * template.
     */
    public static void replace(JSONObject modleJson, JSONObject replaceJson, Object oriJson) {
        replace(modleJson, replaceJson, oriJson, false);
    }

    /**
     * replaceJson maps a path in modleJson to the source key to read; for example,
     * {"user.name":"name"} copies the source's name into modleJson's user.name. Each key is
     * handled on its own, and an exception in one entry is logged before the loop moves to the
     * next.
     */
    public static void replace(JSONObject modleJson, JSONObject replaceJson, Object oriJson, boolean isContinue) {
        if (EmptyUtils.isEmpty(modleJson) || EmptyUtils.isEmpty(replaceJson) || EmptyUtils.isEmpty(oriJson)) {
            return;
        }
        for (String key : replaceJson.keySet()) {
            try {
                String pkey = replaceJson.getString(key);
                boolean containsKey = false;
                if (oriJson instanceof JSONObject) {
                    containsKey = ((JSONObject) oriJson).containsKey(pkey);
                } else if (oriJson instanceof Intent) {
                    containsKey = ((Intent) oriJson).getExtras().containsKey(pkey);
                    // Once an Intent is the source, isContinue stays true for all remaining keys,
                    // so missing extras never cause removal.
                    isContinue = true;
                } else {
                    // Any source other than a JSONObject or an Intent is read through ValueUtils,
                    // and a null result counts as missing.
                    Object value = ValueUtils.getObjValue(oriJson, pkey);
                    if (value != null) {
                        JSONUtils.putJSONValue(modleJson, key, value);
                        continue;
                    }else {
                        if (!isContinue) {
                            removeReplaceJSON(modleJson, key);
                        }
                        continue;
                    }
                }

                // For JSONObject and Intent sources the presence test decides, so a key present
                // with a null value is still written, as null.
                if (containsKey == true) {
                    JSONUtils.putJSONValue(modleJson, key, ValueUtils.getObjValue(oriJson, pkey));
                } else {
                    if (!isContinue) {
                        removeReplaceJSON(modleJson, key);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 替换不上信息就直接干掉
     *
     * @param data
     * @param key
     */
    public static void removeReplaceJSON(JSONObject data, String key) {
        // Removes the entry at path key only while its text still holds a ${...} placeholder, that
        // is, when it was not filled; values that were filled are kept.
        Object o = JSONUtils.getJSONValue(data, key);
        if (EmptyUtils.isNotEmpty(o)) {
            String s = String.valueOf(o);
            Pattern curly2Pattern = Pattern.compile("\\$\\{(.*?)\\}");
            Matcher matcher = curly2Pattern.matcher(s);
            while (matcher.find()) {
                JSONUtils.removeJSONValue(data, key);
            }
        }
    }

    /**
     * 替换值
     */
    public static String replace$(String cusStr, Intent value) {
        if (EmptyUtils.isNotEmpty(cusStr)) {
            Pattern curly2Pattern = Pattern.compile("\\$\\{(.*?)\\}");
            //使用Pattern.compile编译正则分组
            Matcher matcher = curly2Pattern.matcher(cusStr);
            //Matcher类的构造方法也是私有的,不能随意创建,只能通过Pattern.matcher(CharSequence input)方法得到该类的实例.
            //find()用来判断该字符串中是否含有与"\\$\\{(.*?)\\}"相匹配的子串
            while (matcher.find()) {
                // Group 1 is the text between the braces. The lazy .*? stops at the first }, so
                // "${a}${b}" yields a and then b.
                String key = matcher.group(1);
                Object replace = IntentUtils.get(value, key);
                // A missing extra is logged, and its placeholder is left in the text.
                if (replace == null) {
                    LogUtils.e("替换${}", "intent没有传入" + key + "参数,请传入!");
                    continue;
                }
                String sourceKey = "${" + key + "}";
                // The matcher keeps scanning the original text while cusStr is rebuilt, so
                // inserted values containing ${...} are not expanded again. Example: with
                // name=Bob, "Hi ${name}" becomes "Hi Bob".
                if (sourceKey.equals(cusStr)) {
                    cusStr = replace.toString();
                } else {
                    cusStr = cusStr.replace(sourceKey, String.valueOf(replace));
                }
            }
        }
        return cusStr;
    }

    public static String replace$(String cusStr, JSONObject value) {
        if (EmptyUtils.isNotEmpty(cusStr) && EmptyUtils.isNotEmpty(value)) {
            // Substitution builds tempStr, while the matcher scans the unchanged input, so a value
            // that itself contains ${...} is not expanded again.
            String tempStr = new String(cusStr);
            Pattern curly2Pattern = Pattern.compile("\\$\\{(.*?)\\}");
            //使用Pattern.compile编译正则分组
            Matcher matcher = curly2Pattern.matcher(tempStr);
            //Matcher类的构造方法也是私有的,不能随意创建,只能通过Pattern.matcher(CharSequence input)方法得到该类的实例.
            //find()用来判断该字符串中是否含有与"\\$\\{(.*?)\\}"相匹配的子串
            while (matcher.find()) {
                String key = matcher.group(1);
                // Placeholder names may be dotted paths, such as ${user.name}, resolved through
                // JSONUtils.
                Object replace = JSONUtils.getJSONValue(value, key);

                if (replace == null) {
                    LogUtils.e("替换${}", "intent没有传入" + key + "参数,请传入!");
                    continue;
                }
                String sourceKey = "${" + key + "}";
                if (sourceKey.equals(tempStr)) {
                    tempStr = replace.toString();
                } else {
                    tempStr = tempStr.replace(sourceKey, String.valueOf(replace));
                }
            }
            return tempStr;
        }
        return cusStr;
    }

    /**
     * Rewrites string fields of jsonObject in place and recurses into nested JSONObjects; other
     * values are left as they are. Names are looked up directly in value, not as dotted paths.
     */
    public static JSONObject replace$(JSONObject jsonObject, JSONObject value) {
        if (value == null) {
            return jsonObject;
        }
        if (jsonObject != null) {
            for (String key : jsonObject.keySet()) {
                Object valueObj = jsonObject.get(key);
                if (valueObj instanceof String) {
                    String cusStr = (String) valueObj;
                    Pattern curly2Pattern = Pattern.compile("\\$\\{(.*?)\\}");
                    //使用Pattern.compile编译正则分组
                    Matcher matcher = curly2Pattern.matcher(cusStr);
                    //Matcher类的构造方法也是私有的,不能随意创建,只能通过Pattern.matcher(CharSequence input)方法得到该类的实例.
                    //find()用来判断该字符串中是否含有与"\\$\\{(.*?)\\}"相匹配的子串
                    while (matcher.find()) {
                        String mKey = matcher.group(1);
                        Object replace = value.get(mKey);

                        if (replace == null) {
                            LogUtils.e("替换${}", "intent没有传入" + mKey + "参数,请传入!");
                            continue;
                        }
                        String sourceKey = "${" + mKey + "}";
                        // A field that is exactly one placeholder takes the raw value and keeps
                        // its type. With age=3, "${age}" becomes the number 3, while "age ${age}"
                        // becomes the string "age 3".
                        if (sourceKey.equals(valueObj)) {
                            valueObj = replace;
                        } else {
                            valueObj = ((String) valueObj).replace(sourceKey, String.valueOf(replace));
                        }
                    }
                    jsonObject.put(key, valueObj);
                } else if (valueObj instanceof JSONObject) {
                    replace$((JSONObject) valueObj, value);
                }
            }
        }
        return jsonObject;
    }


    /**
     * 替换值
     */
    public static JSONObject replaceSys(JSONObject data) {
        // Only string values pass through replaceSys(Object), but every entry is put back, changed
        // or not.
        if (data != null) {
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof String) {
                    value = replaceSys(value);
                }
                data.put(key, value);
            }
        }
        return data;
    }

    public static Object replaceSys(Object value) {
        try {
            // Only the first RAW{...} match is used, and the whole value, not just the match,
            // becomes the raw resource id returned by IdHelper.
            Pattern curly2Pattern = Pattern.compile("RAW\\{(.*?)\\}");
            //使用Pattern.compile编译正则分组
            Matcher matcher = curly2Pattern.matcher(value.toString());
            if (matcher.find()) {
                String mValue = matcher.group(1);
                value = IdHelper.newInstance(CommonApplcation.getInstance()).getIdByName(mValue, IdHelper.ResType.raw);
            }

            // The STR check runs on the text of the current value, so after a RAW swap it sees the
            // id's digits and no longer matches.
            curly2Pattern = Pattern.compile("STR\\{(.*?)\\}");
            //使用Pattern.compile编译正则分组
            matcher = curly2Pattern.matcher(value.toString());
            if (matcher.find()) {
                String mValue = matcher.group(1);
                value = StringHelper.newInstance(CommonApplcation.getInstance()).getStringText(mValue);
            }
        } catch (Exception e) {
            // On any failure, a null value included, the stack trace is printed and whatever value
            // holds at that point is returned.
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds the replaceJson that replace expects, mapping each dotted path of a placeholder field
     * to the placeholder's name; for example, {"a":{"b":"${x}"}} gives {"a.b":"x"}. Fields without
     * placeholders add nothing, and empty input returns null.
     */
    public static JSONObject getReplaceKeys(JSONObject jsonParmas) {
        if (EmptyUtils.isNotEmpty(jsonParmas)) {
            JSONObject replaceJson = new JSONObject();
            for (String key : jsonParmas.keySet()) {
                Object value = jsonParmas.get(key);
                JSONObject replaces = getReplaceKey(key, value);
                if (EmptyUtils.isNotEmpty(replaces)) {
                    replaceJson.putAll(replaces);
                }
            }
            return replaceJson;
        }
        return null;
    }

    private static JSONObject getReplaceKey(String key, Object value) {
        try {
            JSONObject replaceJSON = new JSONObject();
            if (value instanceof JSONObject) {
                // Nested objects are scanned recursively, and their paths are prefixed with key
                // and a dot.
                JSONObject vJson = getReplaceKeys((JSONObject) value);
                if (EmptyUtils.isNotEmpty(vJson)) {
                    for (String vKey : vJson.keySet()) {
                        replaceJSON.put(key + "." + vKey, vJson.get(vKey));
                    }
                }
            } else {
                Pattern curly2Pattern = Pattern.compile("\\$\\{(.*?)\\}");
                //使用Pattern.compile编译正则分组
                Matcher matcher = curly2Pattern.matcher(String.valueOf(value));
                //Matcher类的构造方法也是私有的,不能随意创建,只能通过Pattern.matcher(CharSequence input)方法得到该类的实例.
                //find()用来判断该字符串中是否含有与"\\$\\{(.*?)\\}"相匹配的子串
                while (matcher.find()) {
                    // When a value holds several placeholders, each put overwrites the one before,
                    // so only the last name is kept.
                    replaceJSON.put(key, matcher.group(1));
                }
            }

            return replaceJSON;
        } catch (Exception e) {
            LogUtils.e(TAG, "getReplaceKey:" + e.getMessage());
        }
        return null;
    }

    public static void replaceJSONByRawName(String rawName, JSONObject jsonMessage) {
        try {
            // Copies each top-level entry of the JSON that CommonConfig holds under rawName into
            // jsonMessage, overwriting keys of the same name; nested objects are replaced whole,
            // not merged.
            JSONObject rawJSON = CommonConfig.getInstance().getJSONMessage(rawName);
            if (EmptyUtils.isNotEmpty(rawJSON)) {
                if (jsonMessage == null) jsonMessage = new JSONObject();
                for (String key : rawJSON.keySet()) {
                    Object value = rawJSON.get(key);
                    jsonMessage.put(key, value);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "replaceJSONByRawName:" + e.getMessage());
        }
    }
}
