/*
 * Runs the three network calls of the submitted-requests screen through one Retrofit service and
 * turns each outcome into a single ModelResultListener callback. Each method prefixes the token
 * with "Bearer ", builds a throwaway call only to log its URL, then enqueues a fresh call.
 * Retrofit on Android delivers its callbacks on the main thread, so the listener may update views.
 * Failures map to localized strings from the application context, except a 400 on update or
 * remove, whose server message is read from the error body.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.SolicitudRealizadasApi;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.model.UpdateDelirivyRequest;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SolicitudesRealizadasModel {
    private static final String TAG = SolicitudesRealizadasModel.class.getSimpleName();

    /**
     * Built once in the constructor and reused by all three methods.
     */
    SolicitudRealizadasApi solicitudRealizadasApi;

    public SolicitudesRealizadasModel() {
        solicitudRealizadasApi = RetrofitClient.getClient("https://backend.example").create(SolicitudRealizadasApi.class);
    }

    public void getPrincipalsList(String authorization,
                                  Integer id,
                                  SolicitudesRealizadasContract.ModelResultListener modelResultListener) {
        // Building a Call and reading request() sends nothing, so this logs the URL without a
        // duplicate request. The enqueued call is a separate object because a Retrofit Call can be
        // executed only once.
        Log.i(TAG, "--->" + solicitudRealizadasApi.getListSolicitudesRealizadas("Bearer ".concat(authorization), id).request().url());
        solicitudRealizadasApi.getListSolicitudesRealizadas("Bearer ".concat(authorization), id)
                .enqueue(new Callback<ArrayList<SolicitudesRealizadasResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<SolicitudesRealizadasResponse>> call, Response<ArrayList<SolicitudesRealizadasResponse>> response) {
                        // 2xx with a body passes the list on. 2xx without a body, or a 400,
                        // reports bad_request, and 401 reports token_expired. Any other code
                        // reports error_message plus a space and the code, so a 500 gives the
                        // error_message text followed by " 500".
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Log.i("--->isSuccessful", response.body().toString());
                                modelResultListener.onGetListResultSucess(response.body());
                            } else {
                                modelResultListener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                            }
                        } else {
                            if (response.code() == 400) {
                                modelResultListener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                            } else {
                                if (response.code() == 401) {
                                    modelResultListener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                                } else {
                                    modelResultListener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SolicitudesRealizadasResponse>> call, Throwable t) {
                        Log.i(TAG, "--->getMessage: " + t.getMessage());
                        Log.i(TAG, "--->getCause: " + t.getCause());
                        modelResultListener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
                    }
                });
    }

    /**
     * Sends the delivery update for request id and, on success, passes on the message from the
     * response body.
     */
    public void setUpdateDelirevy(String authorization,
                                  Integer id,
                                  UpdateDelirivyRequest updateDelirivyRequest,
                                  SolicitudesRealizadasContract.ModelResultListener modelResultListener) {
        Log.i(TAG, "--->setUpdateDelirevy id " + id);
        Log.i(TAG, "--->setUpdateDelirevy updateDelirivyRequest: " + updateDelirivyRequest);
        Log.i(TAG, "--->setUpdateDelirevy " + id);
        // The same log-only call as in getPrincipalsList; it is never enqueued.
        Log.i(TAG, "--->" + solicitudRealizadasApi.setUpdateDelirevy("Bearer ".concat(authorization), id, updateDelirivyRequest).request().url());
        solicitudRealizadasApi.setUpdateDelirevy("Bearer ".concat(authorization), id, updateDelirivyRequest)
                .enqueue(new Callback<Generic_Message>() {
                    @Override
                    public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                        Log.i(TAG, "--->onResponse" + response.code());
                        // A 2xx with no body fails this test and the 400 and 401 tests, so it
                        // lands in the last branch. A 204, for example, reports the error_message
                        // text followed by " 204".
                        if (response.isSuccessful() && response.body() != null) {
                            modelResultListener.onUpdateDelirerySucess(response.body().getMessage());
                        } else if (response.code() == 400) {
                            // Only a 400 takes its message from the error body; every other
                            // failure uses a fixed string.
                            handlerError(response);
                        } else if (response.code() == 401) {
                            modelResultListener.onUpdateDelireryFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            modelResultListener.onUpdateDelireryFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                        }
                    }

                    // Declared inside the anonymous Callback, so it reports through the update
                    // failure method. removeRequest has its own copy that reports through the
                    // remove failure method.
                    private void handlerError(Response<Generic_Message> response) {
                        Gson gson = new Gson();
                        ErrorResponse errorResponse;
                        try {
                            // errorBody().string() reads the stream, so it can be read only once
                            // per response. A body that can't be read or parsed falls back to bad_request.
                            errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                            Log.i("--->", "ErrorClass" + errorResponse.toString());
                            modelResultListener.onUpdateDelireryFailed(errorResponse.getMessage());
                        } catch (IOException | RuntimeException ex) {
                            Log.i("--->", "catch");
                            modelResultListener.onUpdateDelireryFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                        }
                    }

                    @Override
                    public void onFailure(Call<Generic_Message> call, Throwable t) {
                        // Connection and conversion failures all report internal_server_error.
                        modelResultListener.onUpdateDelireryFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
                    }
                });
    }

    /**
     * Asks the server to remove request id. Outcomes map the same way as in setUpdateDelirevy, but
     * each result goes to the remove callbacks.
     */
    public void removeRequest(String authorization,
                              Integer id,
                              SolicitudesRealizadasContract.ModelResultListener modelResultListener) {
        Log.i(TAG, "--->removeRequest id " + id);
        Log.i(TAG, "--->" + solicitudRealizadasApi.removeRequest("Bearer ".concat(authorization), id).request().url());
        solicitudRealizadasApi.removeRequest("Bearer ".concat(authorization), id)
                .enqueue(new Callback<Generic_Message>() {
                    @Override
                    public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                        Log.i(TAG, "--->onResponse" + response.code());
                        // As in the update callback, a 2xx without a body ends in the last branch
                        // with the code appended.
                        if (response.isSuccessful() && response.body() != null) {
                            modelResultListener.onRemoveRequestSucess(response.body().getMessage());
                        } else if (response.code() == 400) {
                            handlerError(response);
                        } else if (response.code() == 401) {
                            modelResultListener.onRemoveRequestFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            modelResultListener.onRemoveRequestFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                        }
                    }

                    // Mirrors the update callback's handlerError and differs only in reporting
                    // through onRemoveRequestFailed.
                    private void handlerError(Response<Generic_Message> response) {
                        Gson gson = new Gson();
                        ErrorResponse errorResponse;
                        try {
                            errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                            Log.i("--->", "ErrorClass" + errorResponse.toString());
                            modelResultListener.onRemoveRequestFailed(errorResponse.getMessage());
                        } catch (IOException | RuntimeException ex) {
                            Log.i("--->", "catch");
                            modelResultListener.onRemoveRequestFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                        }
                    }

                    @Override
                    public void onFailure(Call<Generic_Message> call, Throwable t) {
                        // Also reached when the call is cancelled, and every such case reports
                        // internal_server_error.
                        modelResultListener.onRemoveRequestFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
                    }
                });
    }
}
