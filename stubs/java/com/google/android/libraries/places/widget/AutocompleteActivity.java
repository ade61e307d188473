// Stand-in for the Places SDK (not available here): searches GET {tukicar.api.url}/places?query= as the user types; a tap
// returns RESULT_OK with the place, a failed search RESULT_ERROR with its status.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Place> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = new EditText(this);
        query.setHint("Buscar");
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, places.get(position)));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(list);
        setContentView(root);
    }

    /**
     * Each text change starts its own thread and request to the server named by the
     * tukicar.api.url property rather than Google's Places service, so replies can arrive out of
     * order.
     */
    private void search(final String text) {
        new Thread(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(HttpUrl.get(System.getProperty("tukicar.api.url") + "/places")
                    .newBuilder().addQueryParameter("query", text).build()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new Exception("HTTP " + response.code() + " for " + response.request().url());
                }
                JSONArray array = new JSONArray(response.body().string());
                List<Place> found = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject p = array.getJSONObject(i);
                    found.add(new Place(p.getString("id"), p.getString("name"), p.getString("address"), new LatLng(p.getDouble("lat"), p.getDouble("lng"))));
                }
                main.post(() -> {
                    // An answer to older text is dropped.
                    if (text.equals(query.getText().toString())) {
                        places.clear();
                        places.addAll(found);
                        adapter.clear();
                        for (Place p : found) {
                            adapter.add(p.getName() + "\n" + p.getAddress());
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure ends the whole screen with RESULT_ERROR and the exception text as
                // its status, including an HTTP error or a reply item lacking id, name, address,
                // lat or lng.
                main.post(() -> {
                    setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, e.toString()));
                    finish();
                });
            }
        }).start();
    }
}
