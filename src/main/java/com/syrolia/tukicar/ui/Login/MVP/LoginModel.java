/*
 * Sends the login, social login and user-profile requests through a Retrofit LoginApi. Each
 * request is enqueued asynchronously, and every branch of its callback makes exactly one success
 * or failure call on the listener it was given. A success passes on the parsed body; a failure
 * passes a message string. Failure messages come from app string resources, except in the
 * credential login's 400 branch, which uses the server's own message.
 */
package com.syrolia.tukicar.ui.Login.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.LoginApi;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.LoginRequest;
import com.syrolia.tukicar.model.LoginRequestSocial;
import com.syrolia.tukicar.model.LoginResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel {

    private static final String TAG = "LoginModel";

    /**
     * Built once per LoginModel from RetrofitClient with a fixed base URL; each request method
     * creates its Call from it.
     */
    LoginApi loginApi = RetrofitClient.getClient("https://api.rideshare.example").create(LoginApi.class);

    public void requestLogin(LoginRequest loginRequest,
                             LoginContract.ModelResultListener.loginToken loginTokenResult) {

        // Builds a separate Call only to log its URL; the request that is actually sent is the one
        // enqueued below.
        Log.i(TAG, "--->" + loginApi.login(loginRequest).request().url());

        loginApi.login(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                Log.i("--->", "Response requestLogin" + response.code());

                // A 2xx response with an empty body falls through to the status-code branches; a
                // 204, for example, ends in the generic error message with 204 appended.
                if (response.isSuccessful() && response.body() != null) {
                    Log.i(TAG, "--->Sucess " + response.body());
                    loginTokenResult.onLoginSuccess(response.body());
                } else if (response.code() == 400) {

                    // A 400 body is parsed as ErrorResponse JSON so the server's own message can
                    // be shown to the user.
                    Gson gson = new Gson();
                    ErrorResponse errorResponse;

                    try {
                        errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                        Log.i("--->", "ErrorClass" + errorResponse.toString());

                        String message;

                        // The invalid_credentials code is replaced by a Spanish user-facing text;
                        // any other message is passed through unchanged.
                        if (errorResponse.getMessage().equals("invalid_credentials")) {
                            message = "Credenciales inválidas";
                        } else {
                            message = errorResponse.getMessage();
                        }

                        loginTokenResult.onLoginFailed(message);

                    } catch (IOException | RuntimeException e) {
                        Log.i("--->", "catch" + e.getMessage());
                        Log.i("--->", "catch" + e.getCause());
                        loginTokenResult.onLoginFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    }

                } else if (response.code() == 401) {

                    // A 401 is reported as an expired token.
                    loginTokenResult.onLoginFailed(MyApplication.getAppcontext().getString(R.string.token_expired));

                } else {
                    // For example, a 500 yields the error_message text followed by a space and
                    // 500.
                    loginTokenResult.onLoginFailed(MyApplication.getAppcontext().getString(R.string.error_message)
                            .concat(" " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.i("--->", "onFailure" + t.toString());
                loginTokenResult
                        .onLoginFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    public void getUserData(String token,
                            LoginContract.ModelResultListener.getUserData userdataresult) {

        Log.i(TAG, "--->getUserData");
        // The raw token is prefixed with "Bearer " before it is passed to getUserData, both for
        // logging and for the enqueued call.
        Log.i(TAG, "--->" + loginApi.getUserData("Bearer ".concat(token)).request().url());

        loginApi.getUserData("Bearer ".concat(token)).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {

                Log.i("--->", "Response getUserData" + response.code());

                // Uses the same status mapping as the credential login, except that a 400 always
                // gives the fixed bad-request string and no error body is read.
                if (response.isSuccessful() && response.body() != null) {

                    userdataresult.onGetUserSuccess(response.body());

                } else if (response.code() == 400) {
                    userdataresult.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                } else if (response.code() == 401) {
                    userdataresult.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                } else {
                    userdataresult.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.error_message)
                            .concat(" " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                Log.i("--->", "onFailure" + t.toString());
                userdataresult
                        .onGetUserFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    /**
     * Social variant of requestLogin. Here a 400 does not read the error body, and a 401 has no
     * branch of its own, so it gets the generic message with the code, for example the error text
     * followed by 401.
     */
    public void requestLoginSocial(LoginRequestSocial loginRequestSocial, final LoginContract.ModelResultListener.loginToken loginTokenResult){

        Log.i(TAG, "--->" + loginApi.loginSocial(loginRequestSocial).request().url());


        loginApi.loginSocial(loginRequestSocial).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                Log.i("--->", "Response requestLogin" + response.code());

                if (response.isSuccessful() && response.body() != null){

                    Log.i("--->", "Success "+ response.code());
                    loginTokenResult.onLoginSuccess(response.body());


                }else  if (response.code() == 400) {
                    loginTokenResult.onLoginFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }else {
                    loginTokenResult.onLoginFailed(MyApplication.getAppcontext().getString(R.string.error_message)
                            .concat(" " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                Log.i("--->", "onFailure" + t.toString());
                loginTokenResult
                        .onLoginFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }
}
