/*
 * Sends this screen's three HTTP requests through a Retrofit API proxy made once in the
 * constructor, and turns each asynchronous reply into a single ModelResultListener call. Every
 * request sends the token with a "Bearer " prefix. Replies map to localized texts from string
 * resources: 400 becomes bad_request (for ratings, the message parsed from the error body), 401
 * becomes token_expired, other failing codes become error_message plus the code, and a transport
 * failure becomes internal_server_error. The listener is captured by the anonymous callbacks and
 * is called after the method has already returned.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.SolicitudesFinalizadasApi;
import com.syrolia.tukicar.model.DriverRatingRequest;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;
import com.syrolia.tukicar.model.TallerRatingRequest;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SolicitudesFinalizadasModel {

    private static final String TAG = SolicitudesFinalizadasModel.class.getSimpleName();
    /**
     * One proxy is reused for all three operations, and each method builds fresh Call objects from
     * it.
     */
    SolicitudesFinalizadasApi solicitudesFinalizadasApi;

    public SolicitudesFinalizadasModel() {
        solicitudesFinalizadasApi = RetrofitClient.getClient("https://api.example").create(SolicitudesFinalizadasApi.class);
    }

    public void getPrincipalsList (String token, Integer id_client, SolicitudesFinalizadasContract.ModelResultListener result){
        Log.i(TAG, "--->Token getPrincipalsList");
        // Builds a separate Call only to log its request URL; the Call that is enqueued below is a
        // new one with the same arguments.
        Log.i(TAG, "--->" + solicitudesFinalizadasApi.getListSolicitudesFinalizadas("Bearer ".concat(token),id_client).request().url());
        solicitudesFinalizadasApi.getListSolicitudesFinalizadas("Bearer ".concat(token), id_client).enqueue(new Callback<ArrayList<SolicitudesFinalizadasResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<SolicitudesFinalizadasResponse>> call, Response<ArrayList<SolicitudesFinalizadasResponse>> response) {
                // A 2xx reply with no body is reported as bad_request, so onGetListResultSucess
                // never receives null from here.
                if(response.isSuccessful()){
                    if(response.body()!=null){
                        Log.i("--->isSuccessful", response.body().toString());
                        result.onGetListResultSucess(response.body());
                    }else{
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    }
                }else{
                    if(response.code() == 400){
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    }else if(response.code() == 401){
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    }else{
                        // For a 500 reply, for example, the text is the error_message string
                        // followed by " 500".
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SolicitudesFinalizadasResponse>> call, Throwable t) {
                // Reached when no HTTP reply arrived or the reply could not be converted; the
                // throwable is only logged, and the listener sees internal_server_error.
                Log.i(TAG, "--->getMessage: "+t.getMessage());
                Log.i(TAG, "--->getCause: "+t.getCause());
                result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    public void setRatingDriver(String token, DriverRatingRequest driver_rating_request, SolicitudesFinalizadasContract.ModelResultListener result) {
        // serializeNulls keeps null fields in the logged JSON; this string is only logged, and
        // Retrofit serializes the request object itself.
        String request_aux = new GsonBuilder().serializeNulls().create().toJson(driver_rating_request);
        Log.i(TAG, "--->"+ request_aux);
        Log.i(TAG, "--->"+ solicitudesFinalizadasApi.setRatingDriver("Bearer ".concat(token),driver_rating_request).request().url());
        solicitudesFinalizadasApi.setRatingDriver("Bearer ".concat(token),driver_rating_request).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());
                // Success needs both a 2xx code and a body; a 200 with an empty body is neither
                // 400 nor 401 and ends in the last branch as error_message plus " 200".
                if(response.isSuccessful() && response.body()!=null){
                    result.onSetRatingDriverSucess(response.body().getMessage());
                }else if (response.code() == 400){
                    // Only a 400 reply has its error body parsed for a server message; other codes
                    // get a fixed text.
                    handlerError(response);
                }else if(response.code() == 401){
                    result.onSetRatingDriverFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                }else{
                    result.onSetRatingDriverFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
                }
            }

            // If the error body can't be read or parsed, the generic bad_request text is shown
            // instead.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    // If reading the body fails, string() throws IOException; if the body is
                    // empty, Gson's fromJson returns null and the toString call below throws
                    // NullPointerException, which is caught as a RuntimeException.
                    ErrorResponse errorMsg = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorMsg.toString());
                    result.onSetRatingDriverFailed(errorMsg.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onSetRatingDriverFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }


            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                result.onSetRatingDriverFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    /**
     * Mirrors setRatingDriver step for step, with a TallerRatingRequest and the onSetRatingTaller
     * callbacks in place of the driver ones.
     */
    public void setRatingTaller(String token, TallerRatingRequest taller_rating_request, SolicitudesFinalizadasContract.ModelResultListener result) {
        String request_aux = new GsonBuilder().serializeNulls().create().toJson(taller_rating_request);
        Log.i(TAG, "--->"+ request_aux);
        Log.i(TAG, "--->"+ solicitudesFinalizadasApi.setRatingTaller("Bearer ".concat(token),taller_rating_request).request().url());
        solicitudesFinalizadasApi.setRatingTaller("Bearer ".concat(token),taller_rating_request).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());
                if(response.isSuccessful() && response.body()!=null){
                    result.onSetRatingTallerSucess(response.body().getMessage());
                }else if (response.code() == 400){
                    handlerError(response);
                }else if(response.code() == 401){
                    result.onSetRatingTallerFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                }else{
                    result.onSetRatingTallerFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
                }
            }

            // Calls string() on the error body once, since an OkHttp response body can be read
            // only once; any read or parse failure falls back to the bad_request text.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse errorMsg = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorMsg.toString());
                    result.onSetRatingTallerFailed(errorMsg.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onSetRatingTallerFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }


            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // As in the driver flow, the throwable is dropped without logging, and only
                // internal_server_error reaches the listener.
                result.onSetRatingTallerFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }
}
