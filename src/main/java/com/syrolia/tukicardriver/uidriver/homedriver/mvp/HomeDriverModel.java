/*
 * Sends a NotificationRequest to the server through the profile API, authenticated by a "Bearer "
 * header built from the raw token, and reports the outcome to a
 * HomeDriverContract.ModelResultListener. The call runs asynchronously through Retrofit. HTTP 400
 * replies are read for a message from the server, 401 maps to the token_expired text, and other
 * failures map to generic localized texts.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.MyProfileApi;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.NotificationRequest;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDriverModel {

    MyProfileApi myProfileApi;
    private String TAG = getClass().getSimpleName();

    public HomeDriverModel() {
        this.myProfileApi = RetrofitClient.getClient("https://backend.example").create(MyProfileApi.class);
    }

    public void sentNotification(String token, NotificationRequest notificationRequest, HomeDriverContract.ModelResultListener result) {
        // Logs the request body with nulls serialized, so fields left unset still appear in the
        // log.
        Log.i(TAG, "--->" + new GsonBuilder().serializeNulls().create().toJson(notificationRequest));
        // This Call is built only to log its URL; the Call that is enqueued is created again
        // below.
        Log.i(TAG, "--->" + myProfileApi.putUserNotification("Bearer ".concat(token), notificationRequest).request().url());
        Log.i("model", "--->loadEvento()");
        myProfileApi.putUserNotification("Bearer ".concat(token), notificationRequest).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());
                if (response.isSuccessful()) {
                    // A successful reply with a null body calls neither listener method.
                    if (response.body() != null) {
                        Log.i("--->isSuccessful", response.body().toString());
                        result.onSentNotificationSucess(response.body());
                    }

                }else if(response.code() == 400) {
                    handlerError(response);
                }else if(response.code() == 401) {
                    result.onSentNotificationFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                }
                else
                    result.onSentNotificationFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
            }

            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();

                try {
                    // The 400 error body is parsed as Generic_Message, not ErrorResponse. A read
                    // or parse failure, including an empty body that parses to null, ends in a
                    // fixed literal text rather than a string resource.
                    Generic_Message errorResponse = gson.fromJson(response.errorBody().string(), Generic_Message.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onSentNotificationFailed(errorResponse.getMessage());

                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onSentNotificationFailed("Error no capturado");
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {

                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                // Connection errors and unconvertible bodies alike get internal_server_error.
                result.onSentNotificationFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });
    }

}
