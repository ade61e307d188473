/*
 * Sends a new request to the backend through a Retrofit API built once in the constructor, and
 * maps each outcome to one of the two ModelResultListener callbacks. A successful response with a
 * body goes to onCreateSolicitudeSucess. For errors, 400 is parsed from the error body, 401 gives
 * the token-expired text, and other codes give the general error text with the code appended.
 * Network failures give the internal-server-error text. Results arrive asynchronously through
 * enqueue, so nothing is known yet when loadEvento returns.
 */
package com.syrolia.tukicar.ui.create_solicitude.mvp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.CreateSolicitudeApi;
import com.syrolia.tukicar.model.CreateSolicitudeRequest;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateSolicitudeModel {
    CreateSolicitudeApi createSolicitudeApi;
    private String TAG = getClass().getSimpleName();


    public CreateSolicitudeModel(){
        createSolicitudeApi = RetrofitClient.getClient("https://service.example").create(CreateSolicitudeApi.class);
    }

    public void loadEvento(String token, CreateSolicitudeRequest solicitudeData, CreateSolicitudeContract.ModelResultListener resultListener) {
        // serializeNulls makes the logged JSON include null fields, so every field of the request
        // shows; this string is only logged, not sent.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String reconstructedJSON = gson.toJson(solicitudeData);
        Log.i(TAG, "--->apoyo ramiro: "+solicitudeData);
        Log.i(TAG, "--->"+reconstructedJSON);
        // This Call is used only to read the URL of its request and is never enqueued; the request
        // actually sent is built again on the next line.
        Log.i(TAG, "--->"+createSolicitudeApi.addNewSolicitude("Bearer ".concat(token), solicitudeData).request().url());
        Log.i("model","--->loadEvento()");
        // The token is sent prefixed with Bearer and a space.
        createSolicitudeApi.addNewSolicitude("Bearer ".concat(token), solicitudeData).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NonNull Call<Generic_Message> call, @NonNull Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse"+response.code());
                if (response.isSuccessful()) {
                    // With a successful status but a null body, neither listener method is called.
                    if(response.body()!=null){
                        Log.i("--->isSuccessful",response.body().toString());
                        resultListener.onCreateSolicitudeSucess(response.body());
                    }



                } else {
                    if(response.code()==400){
                        handlerError(response);
                    }else if(response.code()==401){
                        resultListener.onCreateSolicitudeFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    }else{
                        // For example, a 500 response gives the error_message text followed by a
                        // space and 500.
                        resultListener.onCreateSolicitudeFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
                    }


                }
            }

            // Parses the error body as Generic_Message. A body that can't be read or parsed gives
            // the fixed fallback text.
            private void handlerError(@NonNull Response<Generic_Message> response) {
                Gson gson = new Gson();
                Generic_Message messageError;
                try {
                    messageError = gson.fromJson(response.errorBody().string(), Generic_Message.class);
                    Log.i("--->", "ErrorClass" + messageError.toString());
                    resultListener.onCreateSolicitudeFailed(messageError.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    resultListener.onCreateSolicitudeFailed("Error no capturado");
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                Log.i(TAG, "--->getMessage: "+t.getMessage());
                Log.i(TAG, "--->getCause: "+t.getCause());
                resultListener.onCreateSolicitudeFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }
}
