/*
 * Sends the driver profile requests through a Retrofit client and turns each response into one
 * listener callback. A 2xx response with a body passes that body on. A 400 passes on the message
 * parsed from the error body, a 401 passes the token_expired text, and any other code passes
 * error_message followed by the status code. A failure with no HTTP response also reports through
 * the failure callback. Requests are asynchronous, so each method returns before its listener is
 * called.
 */
package com.syrolia.tukicardriver.uidriver.profiledriver.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.RetrofitClient;
import com.syrolia.tukicardriver.api.MyProfileDriverApi;
import com.syrolia.tukicardriver.model.PutUserDataDriver;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileDriverModel {

    /**
     * Built once in the constructor and used by all three request methods.
     */
    MyProfileDriverApi myProfileDriverApi;
    private String TAG = getClass().getSimpleName();
    public MyProfileDriverModel() {

        // The base URL is fixed, and each new model builds its client from it.
        myProfileDriverApi = RetrofitClient.getClient("https://driver-backend.example").create(MyProfileDriverApi.class);

    }

    public void putUser(String token, PutUserDataDriver putUserDataDriver, Integer userID, MyProfileDriverContract.ModelResultListener listener) {


        Log.i(TAG,"--->" + new GsonBuilder().serializeNulls().create().toJson(putUserDataDriver));
        // This builds a second Call only to read its URL, and it is never sent; the call built
        // below is the one sent. The token gets the "Bearer " prefix, and a null token makes
        // concat throw before any request is sent.
        Log.i(TAG,"--->" + myProfileDriverApi.putUserDriver("Bearer ".concat(token), putUserDataDriver, userID).request().url());

        myProfileDriverApi.putUserDriver("Bearer ".concat(token),putUserDataDriver, userID) .enqueue(new Callback<Generic_Message>() {

            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response) {

                Log.i(TAG, "--->onResponse putUser" + response.code());
                // isSuccessful is true for codes 200 to 299.
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        Log.i("--->isSuccessful", response.body().toString());
                        listener.onPutSuccess(response.body());

                    }
                } else {

                    // A 400 is the only code whose error body is read for a message from the
                    // server.
                    if (response.code() == 400) {
                        //HandlerError
                        handlerError(response);

                    } else if (response.code() == 401) {

                        listener.onPutFailed(MyApplication.getAppcontext().getString(R.string.token_expired));

                    } else {
                        // For example, a 503 reports the error_message text, then a space, then
                        // "503".
                        listener.onPutFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }

            }

            // The error body can be read only once. If it can't be read or parsed, the
            // bad_request text is used instead.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    //Convert String to Object
                    ErrorResponse auxLoginResponse =gson.fromJson(response.errorBody().string(),ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + auxLoginResponse.toString());

                    //notify
                    listener.onPutFailed(auxLoginResponse.getMessage());
                }catch (IOException | RuntimeException e){
                    Log.i("--->", "catch");
                    listener.onPutFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }

            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {

                // This runs when no HTTP response arrives, for example when there is no connection
                // or the request times out. The put methods show the internal_server_error text in
                // this case.
                listener.onPutFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }

    /**
     * Follows the same response handling as putUser, with a different endpoint and body type. Only
     * the avatar is logged, and a null putUserData throws here before any request is sent.
     */
    public void putUserPhoto(String token, PutUserData putUserData, Integer userID, MyProfileDriverContract.ModelResultListener listener) {

        Log.i(TAG,"--->" + putUserData.getAvatar());
        Log.i(TAG,"--->" + myProfileDriverApi.putUserPhotoDriver("Bearer ".concat(token),
                putUserData, userID).request().url());

        myProfileDriverApi.putUserPhotoDriver("Bearer ".concat(token),
                putUserData, userID).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response) {

                Log.i(TAG, "--->onResponse putUserPhoto" + response.code());
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        Log.i("--->isSuccessful", response.body().toString());
                        listener.onPutSuccess(response.body());

                    }
                } else {

                    if (response.code() == 400) {
                        //HandlerError
                        handlerError(response);

                    } else if (response.code() == 401) {

                        listener.onPutFailed(MyApplication.getAppcontext().getString(R.string.token_expired));

                    } else {
                        listener.onPutFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }

            }

            // A missing error body, or an empty one that Gson parses to null, throws a
            // NullPointerException. That exception is caught as a RuntimeException, so the
            // bad_request text is shown.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    //Convert String to Object
                    ErrorResponse auxLoginResponse =gson.fromJson(response.errorBody().string(),ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + auxLoginResponse.toString());

                    //notify
                    listener.onPutFailed(auxLoginResponse.getMessage());
                }catch (IOException | RuntimeException e){
                    Log.i("--->", "catch");
                    listener.onPutFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }

            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {


                listener.onPutFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });
    }

    /**
     * Reads the profile of the user the token belongs to, so no user ID is passed. Results go to
     * the onGetUser callbacks, not the onPut ones.
     */
    public void getUserData(String token, MyProfileDriverContract.ModelResultListener listener) {

        Log.i(TAG, "--->getUserData");

        Log.i(TAG,"--->" + myProfileDriverApi.getUserData("Bearer ".concat(token)).request().url());

        myProfileDriverApi.getUserData("Bearer ".concat(token)) .enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {

                Log.i("--->", "Response " + response.code());

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        listener.onGetUserSuccess(response.body());

                    }
                } else {

                    // Apart from the listener methods it calls, this 400, 401 and other-code
                    // mapping is the same as in the put methods.
                    if (response.code() == 400) {
                        //HandlerError
                        handlerError(response);

                    } else if (response.code() == 401) {

                        listener.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.token_expired));

                    } else {
                        listener.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));

                    }
                }
            }

            private void handlerError(Response<UserData> response) {
                Gson gson = new Gson();
                try {
                    //Convert String to Object
                    ErrorResponse auxLoginResponse =gson.fromJson(response.errorBody().string(),ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + auxLoginResponse.toString());

                    //notify
                    listener.onGetUserFailed(auxLoginResponse.getMessage());
                }catch (IOException | RuntimeException e){
                    Log.i("--->", "catch");
                    listener.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }

            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {

                Log.i("--->","onFailure" + t.toString());
                // Unlike the put methods, this passes fixed literal text and not a string
                // resource. Only the log keeps the cause.
                listener.onGetUserFailed("onFailure request");

            }
        });

    }
}
