/*
 * Sends a registration request over Retrofit and turns the HTTP outcome into one callback on the
 * given listener: the parsed body on success, or a message string on failure. Each call logs the
 * request's field names and the target URL, then enqueues the call asynchronously, so loadRegister
 * returns before any result arrives.
 */
package com.syrolia.tukicar.ui.register.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.RegisterApi;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.RegisterRequest;
import com.syrolia.tukicar.model.RegisterResponse;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterModel {

    RegisterApi registerApi = RetrofitClient.getClient("https://backend.example").create(RegisterApi.class);

    private String TAG = getClass().getSimpleName();


    public void loadRegister(RegisterRequest request, RegisterContract.ModelResultListener result) {

        // Only the request's field names are logged, never their values (the password and the
        // personal data); serializeNulls keeps the names of null fields too. This Gson is used
        // only for the log line.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        String jsonRequest = gson.toJsonTree(request).getAsJsonObject().keySet().toString();
        Log.i(TAG, "--->" + jsonRequest);

        // Building a Call only to read its URL sends nothing; the next line creates a fresh Call,
        // and only that one is enqueued.
        Log.i(TAG, "--->" + registerApi.registerUser(request).request().url());

        registerApi.registerUser(request).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(@NotNull Call<RegisterResponse> call, Response<RegisterResponse> response) {
                Log.i(TAG, "--->onResponse" + response.code());

                // A 2xx reply with a null body does not count as success and falls through to the
                // generic branch, e.g. a 204 reports the error_message text followed by " 204".
                if (response.isSuccessful() && response.body() != null) {
                    result.onRegisterSuccess(response.body());

                } else {
                    // Only a 400 is parsed for a server message; any other code, such as 500,
                    // gives the error_message text plus " 500".
                    if (response.code() == 400) {
                        handlerError(response);
                    } else if (response.code() == 401) {
                        result.onRegisterFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        result.onRegisterFailed(MyApplication.getAppcontext().getString(R.string.error_message)
                                .concat(" " + response.code()));
                    }

                }
            }

            // Parses the error body as ErrorResponse and forwards its message. If the body can't
            // be read or parsed, the bad_request text is sent instead.
            private void handlerError(Response<RegisterResponse> response) {
                Gson gson = new Gson();
                try {
                    // A null errorBody throws here, and Gson returns null for an empty body so the
                    // toString call below throws; both end in the catch as RuntimeExceptions.
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());

                    result.onRegisterFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onRegisterFailed(MyApplication.getAppcontext().getString(R.string.bad_request));

                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Reached when no usable HTTP response was obtained, such as a network error or a
                // body that could not be converted, so there is no status code to report.
                result.onRegisterFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });
    }
}
