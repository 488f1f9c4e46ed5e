/*
 * Gson and org.json helpers over one shared Gson instance. The public fromJsonSafe and
 * toJsonString wrap the package-level fromJson and toJson in suppliers run by
 * TaskRunner.callSafely; both layers catch and log failures and return null. jsonToMap flattens
 * one JSON object to strings, and fromJsonList parses a list through ListType.
 */
package com.base.util;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils
{
    private static final com.google.gson.Gson gson = new com.google.gson.Gson();

    /** * 解析json字符串 */
    public static <T> T fromJsonSafe(String json, Class<T> clz)
    {
        return (T) TaskRunner.callSafely(JsonParseSupplier.of(json, clz));
    }

    static Object fromJson(String json, Class clz)
    {
        Object result = null;
        // Null or empty input returns null without calling Gson.
        if(!TextUtils.isEmpty(json))
        {
            try
            {
                result = gson.fromJson(json, clz);
            }
            catch (Exception e)
            {
                com.orhanobut.logger.Logger.e(e, "getObject");
            }
        }
        return result;
    }

    public static String toJsonString(Object object)
    {
        return (String)TaskRunner.callSafely(JsonSerializeSupplier.of(object));
    }

    // 构造json数据
    static String toJson(Object object)
    {
        String json = null;
        try
        {
            // Gson writes a null object as the text null rather than failing.
            json = gson.toJson(object);
        }
        catch (Exception e)
        {
            com.orhanobut.logger.Logger.e(e, "toJson");
        }

        return json;
    }

    public static Map<String, String> jsonToMap(String json)
    {
        Map<String, String> map = null;

        // Null or empty input gives a null map; a parse error after this point leaves the empty
        // map that was created before parsing.
        if(!TextUtils.isEmpty(json))
        {
            try
            {
                map = new HashMap<>();
                JSONObject jsonObject = new JSONObject(json);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext())
                {
                    String key = (String) iterator.next();
                    Object value = jsonObject.opt(key);
                    // JSON null becomes null and is skipped, as are values whose text is empty;
                    // nested objects and arrays are kept as their JSON text. Example:
                    // {"a":1,"b":null,"c":""} yields only a mapped to "1".
                    if(JSONObject.NULL.equals(value))
                    {
                        value = null;
                    }

                    if(value != null)
                    {
                        if(!TextUtils.isEmpty(value.toString()))
                        {
                            map.put(key, value.toString());
                        }
                    }
                }
            }
            catch (Exception e)
            {}
        }

        return map;
    }

    /**
     * 解析json字符串生成ArrayList对象
     */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls)
    {
        ArrayList<T> list = new ArrayList<>();
        try {
            // ListType supplies List of cls as the target type. Gson returns null for null or
            // empty input, which replaces the prepared empty list, and only syntax errors are
            // caught.
            list = gson.fromJson(json, new ListType(cls));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

}
