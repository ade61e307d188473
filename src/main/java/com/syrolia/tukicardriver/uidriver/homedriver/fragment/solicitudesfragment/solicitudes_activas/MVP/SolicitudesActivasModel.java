/*
 * Runs the screen's two backend calls through Retrofit and turns each outcome into a
 * ModelResultListener call. Both methods prefix the token with "Bearer ", enqueue the call
 * asynchronously and map HTTP status codes to string resources. The presenter passes itself as the
 * listener, and on Android Retrofit runs these callbacks on the main thread.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.utils.RetrofitClient;
import com.syrolia.tukicardriver.api.SolicitudesActivasApi;
import com.syrolia.tukicardriver.model.SolicitudesActivaResponse;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SolicitudesActivasModel {

    private static final String TAG = SolicitudesActivasModel.class.getSimpleName();
    /**
     * The API proxy is created when the model is constructed, against the fixed base URL.
     */
    SolicitudesActivasApi solicitudesActivasApi = RetrofitClient.getClient("https://backend.example").create(SolicitudesActivasApi.class);

    public void getPrincipalsList(String token, final SolicitudesActivasContract.ModelResultListener result) {
        // This line builds a separate Call only to log its URL. That Call is never executed; the
        // next line creates the call that is actually enqueued.
        Log.i(TAG,"--->"+solicitudesActivasApi.getAllSolicitudesActivas("Bearer ".concat(token)).request().url());
        solicitudesActivasApi.getAllSolicitudesActivas("Bearer ".concat(token)).enqueue(new Callback<ArrayList<SolicitudesActivaResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<SolicitudesActivaResponse>> call, Response<ArrayList<SolicitudesActivaResponse>> response) {
                // A 2xx response with a body forwards the list. A 2xx response whose body is null
                // is reported as bad_request.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("--->isSuccessful", response.body().toString());
                        result.onGetListResultSucess(response.body());
                    } else {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    }
                } else {
                    if (response.code() == 400) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else if (response.code() == 401) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        // Any other status gives the error_message text followed by the code; for
                        // example, a 500 gives the text plus " 500".
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SolicitudesActivaResponse>> call, Throwable t) {
                Log.i(TAG,"--->getMessage: "+t.getMessage());
                Log.i(TAG,"--->getCause: "+t.getCause());
                // onFailure covers calls that got no usable response, such as a network error or a
                // body that could not be converted. All of them are shown as
                // internal_server_error.
                result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    public void acceptSolicitud(String token, Integer servicio, final SolicitudesActivasContract.ModelResultListener result) {

        Log.i(TAG,"--->"+solicitudesActivasApi.acceptSolicitude("Bearer ".concat(token),servicio).request().url());
        solicitudesActivasApi.acceptSolicitude("Bearer ".concat(token),servicio).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse putUser" + response.code());
                // Unlike the list call, a 2xx response with a null body calls no listener method
                // at all.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("--->isSuccessful", response.body().toString());
                        result.onAcceptSolicitudSuccess(response.body());
                    }
                } else {
                    // Only a 400 reads the server's own message from the error body. A 401 and
                    // every other code map to fixed strings, as in getPrincipalsList.
                    if (response.code() == 400) {
                        handlerError(response);
                    } else if (response.code() == 401) {
                        result.onAcceptSolicitudFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        result.onAcceptSolicitudFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }
            }

            // Parses the error body as ErrorResponse and forwards its message. A body that
            // can't be read or parsed falls back to bad_request.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    // The error body can be read only once. An empty body parses to null, and the
                    // toString on the next line then throws a NullPointerException, which the
                    // RuntimeException branch also turns into bad_request.
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onAcceptSolicitudFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onAcceptSolicitudFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // A network failure on accept shows the same internal_server_error text as a
                // failure on the list call.
                result.onAcceptSolicitudFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }
}
