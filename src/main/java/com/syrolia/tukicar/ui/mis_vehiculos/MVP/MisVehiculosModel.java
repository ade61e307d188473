/*
 * Sends the four vehicle requests (list, create, delete, edit) through one Retrofit API proxy,
 * prefixing the token with "Bearer " and enqueuing each call asynchronously. Each method returns
 * at once, and the listener passed in later gets exactly one success or failure call per request.
 * Failure text is picked by status code: 400 uses a message from the server or a fixed text, 401
 * means an expired token, any other status gets the generic text plus the code, and transport
 * failures get the internal-server-error text.
 */
package com.syrolia.tukicar.ui.mis_vehiculos.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.VehiculosApi;
import com.syrolia.tukicar.model.CreateCarRequest;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.VehiculosData;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MisVehiculosModel {

    private static final String TAG = MisVehiculosModel.class.getSimpleName();
    /**
     * Built once when the model is constructed and reused by every request this instance makes.
     */
    VehiculosApi vehiculosApi = RetrofitClient.getClient("https://backend.example").create(VehiculosApi.class);


    /**
     * token must be non-null, because "Bearer ".concat(token) throws a NullPointerException before
     * any request is sent.
     */
    public void getListVehicles(String token , MisVehiculosContract.ModelResultListener listener){
        Log.i(TAG, "--->Token getPrincipalsList");
        // Builds a separate Call only to read its URL for the log, and that Call is never
        // executed. The next line creates and enqueues a fresh one.
        Log.i(TAG, "--->" + vehiculosApi.getListVehicles("Bearer ".concat(token)).request().url());
        vehiculosApi.getListVehicles("Bearer ".concat(token)).enqueue(new Callback<ArrayList<VehiculosData>>() {
            @Override
            public void onResponse(Call<ArrayList<VehiculosData>> call, Response<ArrayList<VehiculosData>> response) {
                // Only 400 and 401 get their own messages. Any other status, and a success without
                // a body (such as 204), gets the generic error text followed by the code, for
                // example "<error_message> 500".
                if (response.isSuccessful() && response.body() != null) {
                    Log.i("--->isSuccessful", response.body().toString());
                    listener.onGetListResultSucess(response.body());
                } else if (response.code() == 400) {
                    listener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                } else if (response.code() == 401) {
                    listener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                } else {
                    listener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message) +" "+ response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<VehiculosData>> call, Throwable t) {
                // Retrofit ends here on transport errors, such as no connection or a timeout, and
                // on a response body that could not be converted. Every such cause is reported
                // with the same internal-server-error text.
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG,"--->getCause: "+ t.getCause());
                listener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    /**
     * The Gson instance and json string feed only the log line, and serializeNulls keeps null
     * fields visible there. The request itself is given the car object.
     */
    public void createNewCar(String token , CreateCarRequest car,  MisVehiculosContract.ModelResultListener listener){
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        String json = gson.toJson(car);

        Log.i(TAG, "--->" + json);
        Log.i(TAG, "--->" + vehiculosApi.addNewCar("Bearer ".concat(token) ,car).request().url());
        vehiculosApi.addNewCar("Bearer ".concat(token) ,car).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());
                // A 400 differs from the list call: the server's own error message is read from
                // the error body. A 2xx without a body falls through to the last branch, for
                // example "<error_message> 204".
                if (response.isSuccessful() && response.body()!=null) {
                    listener.onPostCreateVehicleSuccess(response.body());
                }  else if (response.code() == 400) {
                    handlerError(response);
                } else if (response.code() == 401) {
                    listener.onPostCreateVehicleFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                } else {
                    listener.onPostCreateVehicleFailed(MyApplication.getAppcontext().getString(R.string.error_message) +" "+ response.code());
                }
            }

            // Declared inside the anonymous callback, so it reports through the create-failure
            // method of the captured listener.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    listener.onPostCreateVehicleFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException ex) {
                    // A null error body, an unreadable stream or malformed JSON (Gson's
                    // JsonSyntaxException is a RuntimeException) all end up in this catch.
                    Log.i("--->", "catch");
                    // If the error body cannot be read or parsed, the fixed bad-request text is used
                    // instead.
                    listener.onPostCreateVehicleFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // Transport failures of a create request get the same fixed text as those of the
                // list request.
                listener.onPostCreateVehicleFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }

    /**
     * car must be non-null because its id is read to choose the vehicle to delete. Status handling
     * matches createNewCar, with results sent to the delete callbacks.
     */
    public void deletedCar(String token, VehiculosData car,  MisVehiculosContract.ModelResultListener listener){
        Log.i(TAG, "--->deletedCar" + car.getId());
        Log.i(TAG, "--->" + vehiculosApi.deletedCar("Bearer ".concat(token) ,car.getId()).request().url());
        vehiculosApi.deletedCar("Bearer ".concat(token) ,car.getId()).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());
                if (response.isSuccessful() && response.body()!=null) {
                    listener.onDeletedeVehicleSuccess(response.body());
                }  else if (response.code() == 400) {
                    handlerError(response);
                } else if (response.code() == 401) {
                    listener.onDeletedeVehicleFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                } else {
                    listener.onDeletedeVehicleFailed(MyApplication.getAppcontext().getString(R.string.error_message) +" "+ response.code());
                }
            }

            // This copy of the error parser reports through the delete-failure method instead of
            // the create one.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    listener.onDeletedeVehicleFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException ex) {
                    // An unreadable or unparsable 400 body falls back to the fixed bad-request
                    // text.
                    Log.i("--->", "catch");
                    listener.onDeletedeVehicleFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                listener.onDeletedeVehicleFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }

    /**
     * Sends the whole CreateCarRequest as the new vehicle data, with id passed separately to name
     * the vehicle being edited. Status handling matches createNewCar, with results sent to the
     * edit callbacks.
     */
    public void editCar(String token , CreateCarRequest car, Integer id , MisVehiculosContract.ModelResultListener listener){
        Log.i(TAG, "--->editCar " + id);
        Log.i(TAG, "--->" + vehiculosApi.editCar("Bearer ".concat(token) ,car , id).request().url());
        vehiculosApi.editCar("Bearer ".concat(token) ,car , id).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());
                if (response.isSuccessful() && response.body()!=null) {
                    listener.onEditVehicleSuccess(response.body());
                }  else if (response.code() == 400) {
                    handlerError(response);
                } else if (response.code() == 401) {
                    listener.onEditVehicleFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                } else {
                    listener.onEditVehicleFailed(MyApplication.getAppcontext().getString(R.string.error_message) +" "+ response.code());
                }
            }

            // This copy of the error parser reports through the edit-failure method.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    listener.onEditVehicleFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException ex) {
                    Log.i("--->", "catch");
                    listener.onEditVehicleFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // Transport failures of an edit request get the internal-server-error text.
                listener.onEditVehicleFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

}
