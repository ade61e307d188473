// Stand-in for Firebase Realtime Database (not available here): reads GET {tukicar.api.url}/firebase/{path} once (the data
// does not change) and delivers it on the main thread, unless the listener was removed first; equalTo keeps the children
// whose ordering child equals the number.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Query {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Set<ValueEventListener> REMOVED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private final String path;
    private final String orderBy;
    private final Double equal;

    Query(String path, String orderBy, Double equal) {
        this.path = path;
        this.orderBy = orderBy;
        this.equal = equal;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, equal);
    }

    public Query equalTo(double value) {
        return new Query(path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String url = System.getProperty("tukicar.api.url") + "/firebase/" + path;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new Exception("HTTP " + response.code() + " for " + url);
                }
                Object value = DataSnapshot.fromJson(new JSONTokener(response.body().string()).nextValue());
                if (equal != null && value instanceof Map) {
                    for (Iterator<Object> it = ((Map<String, Object>) value).values().iterator(); it.hasNext(); ) {
                        Object child = it.next();
                        Object field = child instanceof Map ? ((Map<?, ?>) child).get(orderBy) : null;
                        if (!(field instanceof Number) || ((Number) field).doubleValue() != equal) {
                            it.remove();
                        }
                    }
                    if (((Map<?, ?>) value).isEmpty()) {
                        value = null;
                    }
                }
                DataSnapshot snapshot = new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), value);
                main.post(() -> { if (!REMOVED.contains(listener)) listener.onDataChange(snapshot); });
            } catch (Exception e) {
                main.post(() -> { if (!REMOVED.contains(listener)) listener.onCancelled(new DatabaseError(e.getMessage())); });
            }
        }).start();
        return listener;
    }

    /**
     * Removal is global and permanent in this stub: a removed listener is silenced on every query
     * and stays silenced if added again, whereas Firebase removes it only from this query and lets
     * it be added again.
     */
    public void removeEventListener(ValueEventListener listener) {
        REMOVED.add(listener);
    }
}
