// Stand-in for the Facebook SDK (GraphRequest): the "me" request answers id, name and email of the entered account.
package com.facebook;

import org.json.JSONObject;

import java.util.Map;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync() {
        callback.onCompleted(new JSONObject(Map.of("id", accessToken.email,
                "name", accessToken.name, "email", accessToken.email)), new GraphResponse());
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
