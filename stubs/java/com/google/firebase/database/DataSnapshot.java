// Stand-in for Firebase Realtime Database (not available here): an immutable copy of the data at a location.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    // JSON into Firebase's value types: objects (and arrays, keyed "0", "1", ...) become maps, whole numbers Long.
    static Object fromJson(Object json) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        if (json instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String k = keys.next();
                Object v = fromJson(((JSONObject) json).get(k));
                if (v != null) map.put(k, v);
            }
        } else if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                Object v = fromJson(((JSONArray) json).get(i));
                if (v != null) map.put(String.valueOf(i), v);
            }
        } else if (json instanceof Number) {
            double d = ((Number) json).doubleValue();
            return d == (long) d ? (Object) (long) d : (Object) d;
        } else {
            return json == JSONObject.NULL ? null : json;
        }
        return map.isEmpty() ? null : map;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * A path with slashes is looked up as one key in this stub, so child("a/b") gives a snapshot
     * that does not exist, while Firebase walks the path down to the nested child.
     */
    public DataSnapshot child(String path) {
        return new DataSnapshot(path, value instanceof Map ? ((Map<?, ?>) value).get(path) : null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    /**
     * Array data comes back as a Map keyed "0", "1", ... in this stub, whereas Firebase's getValue
     * gives a List for array-like data.
     */
    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
