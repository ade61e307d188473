/*
 * Performs the two HTTP calls behind the SolicitudesAsignadas list: fetching the list, and moving
 * one request to a new state. Each method builds a Retrofit call with a "Bearer " authorization
 * header made from the raw token, enqueues it asynchronously, and reports the outcome to the given
 * ModelResultListener. HTTP codes become localized string resources read from the application
 * context. Status 400 and 401 get their own messages, and any other non-success code gets the
 * generic error text with the code appended.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.utils.RetrofitClient;
import com.syrolia.tukicardriver.api.SolicitudesAsignadasApi;
import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SolicitudesAsignadasModel {
    private static final String TAG = SolicitudesAsignadasModel.class.getSimpleName();
    /**
     * Retrofit proxy created once in the constructor and reused by both requests.
     */
    SolicitudesAsignadasApi solicitudesAsignadasApi;

    public SolicitudesAsignadasModel() {
        solicitudesAsignadasApi = RetrofitClient.getClient("https://backend.example").create(SolicitudesAsignadasApi.class);
    }

          public void getPrincipalsList(String token, SolicitudesAsignadasContract.ModelResultListener result) {
            Log.i(TAG, "--->getPrincipalsList");
            // The API method is called here only to log the request URL, and this Call is never
            // enqueued; a second Call is built and enqueued on the next line.
            Log.i(TAG, "--->" + solicitudesAsignadasApi.getAllSolicitudesAsignadas("Bearer ".concat(token)).request().url());
            solicitudesAsignadasApi.getAllSolicitudesAsignadas("Bearer ".concat(token)).enqueue(new Callback<ArrayList<SolicitudesAsignadasResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<SolicitudesAsignadasResponse>> call, Response<ArrayList<SolicitudesAsignadasResponse>> response) {
                    // A success with a body passes the list on, and a success with a null body
                    // reports bad_request. Otherwise 400 gives bad_request, 401 gives
                    // token_expired, and any other code gives error_message plus the code, so a
                    // 500 reply yields the error_message text followed by " 500".
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("--->isSuccessful", response.body().toString());
                            result.onGetListResultSucess(response.body());
                        } else result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));

                    } else if(response.code() == 400) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else if(response.code() == 401) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    }else
                            result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));

                    }

                @Override
                public void onFailure(Call<ArrayList<SolicitudesAsignadasResponse>> call, Throwable t) {
                    Log.i(TAG, "--->getMessage: " + t.getMessage());
                    Log.i(TAG, "--->getCause: " + t.getCause());
                    // Reached when no usable HTTP response arrives, such as a connection error or
                    // a body Retrofit cannot convert, and all such cases share the
                    // internal_server_error text.
                    result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
                }
            });
        }
    /**
     * Asks the server to move request solicitudeId to a new state, and hands the server's message
     * or an error text to result.
     */
    public void transitionToNewState(String token, Integer solicitudeId, SolicitudesAsignadasContract.ModelResultListener result) {
        Log.i(TAG, "--->editCar " + solicitudeId);
        // As in getPrincipalsList, this Call exists only for the URL log.
        Log.i(TAG, "--->" + solicitudesAsignadasApi.transtitionToNewState("Bearer ".concat(token), solicitudeId).request().url());
        solicitudesAsignadasApi.transtitionToNewState("Bearer ".concat(token), solicitudeId).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());

                // A 2xx reply with a null body matches none of the first three branches and lands
                // in the last one, so a 204 gives the error_message text plus " 204".
                if (response.isSuccessful() && response.body() != null) {
                        result.onGetTransitionSucess(response.body().getMessage());

                }else if(response.code() == 400) {

                    // Only 400 replies try to read a message supplied by the server from the error
                    // body.
                    handlerError(response);

                } else if(response.code() == 401) {
                    result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                }else result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
            }

            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();

                try {
                    // The error body is read as a string and parsed as ErrorResponse. An
                    // unreadable body, non-JSON text, or an empty body that parses to null (so
                    // toString throws) ends in the catch with bad_request instead.
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onGetTransitionFailed(errorResponse.getMessage());

                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.bad_request));

                }

            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // Network and conversion failures give internal_server_error, and unlike
                // getPrincipalsList nothing is logged here.
                result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

}
