// Stand-in for the Facebook SDK (GraphRequest): the "me" request answers the fields asked for (id, name, email)
// of the entered account; as the Graph API does, id and name when none are asked for.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        Map<String, String> account = Map.of("id", accessToken.email, "name", accessToken.name, "email", accessToken.email);
        Map<String, String> answer = new HashMap<>();
        for (String field : parameters.getString("fields", "id,name").split(",")) {
            if (account.containsKey(field.trim())) answer.put(field.trim(), account.get(field.trim()));
        }
        callback.onCompleted(new JSONObject(answer), new GraphResponse());
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
