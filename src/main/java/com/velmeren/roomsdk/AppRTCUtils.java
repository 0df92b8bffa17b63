/*
 * Converts org.json trees into plain Java collections by recursion. jsonToMap walks the keys of an
 * object, and toJava converts each value.
 */
package com.velmeren.roomsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers.
 */
public class AppRTCUtils {

    /**
     * Turns an object into a HashMap: nested objects become HashMaps, arrays ArrayLists, JSON null
     * becomes null.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Example: {"a":[1,{"b":null}]} becomes {a=[1,{b=null}]}.
            map.put(key, toJava(json.get(key)));
        }
        return map;
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            // Array elements keep their order. Nested arrays become nested lists.
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL is a sentinel object, so it is compared by identity.
        if (value == JSONObject.NULL) {
            return null;
        }
        // Strings, numbers and booleans are returned unchanged.
        return value;
    }
}
