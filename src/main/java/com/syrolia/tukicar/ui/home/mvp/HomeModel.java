/*
 * Runs the home screen's two network calls through Retrofit: fetching the zip code list and
 * sending the user's notification token. Each method enqueues an asynchronous call and reports its
 * outcome only through the HomeContract.ModelResultListener it is given. HTTP status codes become
 * readable messages taken from the application's string resources. Every instance builds its own
 * API client when it is created.
 */
package com.syrolia.tukicar.ui.home.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.MyProfileApi;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.NotificationRequest;
import com.syrolia.tukicar.model.ZipCodeResponse;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeModel {
    /**
     * Built once per HomeModel from the shared Retrofit client; both requests below go through it.
     */
    MyProfileApi myProfileApi= RetrofitClient.getClient("https://api.example").create(MyProfileApi.class);
    private String TAG=getClass().getSimpleName();
    public void getListZipcode(String token, final HomeContract.ModelResultListener listener){
        Log.i(TAG,"--->Token getListZipcode");
        // request() on a fresh Call only builds the request to log its URL; the call that actually
        // runs is the second one created on the next line.
        Log.i(TAG,"--->"+myProfileApi.getListZipcode("Bearer ".concat(token)).request().url());
        myProfileApi.getListZipcode("Bearer ".concat(token)).enqueue(new Callback<ArrayList<ZipCodeResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<ZipCodeResponse>> call, Response<ArrayList<ZipCodeResponse>> response) {
                // Status 400 and 401 get their own messages; any other failure status gets the
                // generic message with the code appended, for example "error message 500".
                if (response.isSuccessful()){
                    if (response.body()!=null){
                        Log.i("--->isSuccessful",response.body().toString());
                        listener.onGetListZipcodeSucess(response.body());
                    }
                }else if (response.code()==400){
                    listener.onGetListZipcodeFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }else if (response.code()==401){
                    listener.onGetListZipcodeFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                }else {
                    listener.onGetListZipcodeFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ZipCodeResponse>> call, Throwable t) {
                Log.i(TAG,"--->getMessage: "+t.getMessage());
                Log.i(TAG,"--->getCause: "+t.getCause());
                listener.onGetListZipcodeFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    /**
     * The request is serialized with nulls kept only for the log line; Retrofit's own converter
     * builds the body that is sent.
     */
    public void sentNotification(String mToken, NotificationRequest request,final HomeContract.ModelResultListener listener){
        final Gson gson=new GsonBuilder().serializeNulls().create();
        String json=gson.toJson(request);
        Log.i(TAG,"--->"+json);
        Log.i(TAG,"--->"+myProfileApi.putUserNotification("Bearer ".concat(mToken),request).request().url());
        Log.i("model","--->loadEvento()");
        myProfileApi.putUserNotification("Bearer ".concat(mToken),request).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG,"--->onResponse"+String.valueOf(response.code()));

                if (response.isSuccessful()){
                    if (response.body()!=null){
                        Log.i("--->isSuccessful",response.body().toString());
                        listener.onSentNotificationSucess(response.body());
                    }
                }else if (response.code()==400){
                    handlerError(response);
                }else if (response.code()==401){
                    listener.onSentNotificationFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                }else {
                    listener.onSentNotificationFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
                }
            }
            // The error body is read here and only once. A body that can't be read or
            // parsed is caught.
            private void handlerError(Response<Generic_Message> response) {

                try {
                    Gson gson=new Gson();

                    // Reading the error body with string() consumes its stream.
                    Generic_Message errorResponse = gson.fromJson(response.errorBody().string(), Generic_Message.class);
                    Log.i("--->","ErrorClass"+errorResponse.toString());
                    listener.onSentNotificationFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {

                    //handle failure at error parse
                    Log.i("--->","catch");
                    // Fallback shown when the error body cannot be read or parsed.
                    listener.onSentNotificationFailed("Error no capturado");
                }

            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                Log.i(TAG,"--->getMessage: "+t.getMessage());
                Log.i(TAG,"--->getCause: "+t.getCause());
                listener.onSentNotificationFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

}
