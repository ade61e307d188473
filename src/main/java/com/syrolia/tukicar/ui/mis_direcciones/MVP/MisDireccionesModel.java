/*
 * Sends the address list, create, delete and edit requests to the backend through one Retrofit
 * AddressApi, and turns each outcome into a call on the listener passed in. Every request prefixes
 * the token with "Bearer ", logs its URL and runs asynchronously with enqueue, so the listener is
 * called later from Retrofit's callback. For replies, 401 maps to the token_expired text, other
 * unhandled codes map to error_message plus the code, and onFailure maps to internal_server_error.
 * A 400 reply on create, delete or edit has its error body parsed for the server's message, while
 * on the list it maps to bad_request.
 */
package com.syrolia.tukicar.ui.mis_direcciones.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.AddressApi;
import com.syrolia.tukicar.model.CreateAddressRequest;
import com.syrolia.tukicar.model.DireccionesData;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MisDireccionesModel {

    private static final String TAG = MisDireccionesModel.class.getSimpleName();
    /**
     * Built once per model instance and shared by all four requests, all of which go to the base
     * URL given to RetrofitClient.
     */
    AddressApi addressApi = RetrofitClient.getClient("https://backend.example").create(AddressApi.class);

    /** ---------------------- get List ----------------------- **/
    public void getList(String token, MisDireccionesContract.ModelResultListener resultListener){
        // The header value is "Bearer " plus the raw token, so token abc gives "Bearer abc". A
        // null token makes concat throw NullPointerException before any request is made.
        Call<ArrayList<DireccionesData>> addressesCall = addressApi.getList("Bearer ".concat(token));

        Log.i(TAG, "--->Token getPrincipalsList");
        // request() builds the HTTP request without sending it, which lets its URL be logged
        // before enqueue.
        Log.i(TAG, "--->" + addressesCall.request().url());

        addressesCall.enqueue(new Callback<ArrayList<DireccionesData>>() {
            @Override
            public void onResponse(Call<ArrayList<DireccionesData>> call, Response<ArrayList<DireccionesData>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("--->isSuccessful", response.body().toString());
                        resultListener.onGetListResultSucess(response.body());
                    }
                } else {
                    // Error codes pick the message: 400 gives bad_request, 401 gives
                    // token_expired, and any other code gives error_message, a space and the code,
                    // so a 404 reaches the listener as the error_message text followed by " 404".
                    if (response.code() == 400) {
                        resultListener.onGetListResultFailed(
                                MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else if (response.code() == 401) {
                        resultListener.onGetListResultFailed(
                                MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        resultListener.onGetListResultFailed(
                                MyApplication.getAppcontext().getString(R.string.error_message).
                                        concat(" " + response.code()));
                    }
                }
            }
            // Runs when no HTTP response arrives or the body can't be converted. The Throwable is
            // only logged, and the listener gets the generic internal_server_error text.
            @Override
            public void onFailure(Call<ArrayList<DireccionesData>> call, Throwable t) {
                Log.i(TAG, "--->" + "getMessage: " + t.getMessage());
                Log.i(TAG, "--->" + "getCause: " + t.getCause());
                resultListener.onGetListResultFailed(
                        MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    /** ---------------------- create address ------------------------ **/
    public void create(String token, CreateAddressRequest createAddressRequest,
                       MisDireccionesContract.ModelResultListener resultListener){

        // The request is serialized here, with nulls kept, only so it can be logged. The call
        // below sends createAddressRequest itself, converted by the Retrofit client.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String requestJson = gson.toJson(createAddressRequest);
        Log.i(TAG, "--->" + requestJson);

        Call<Generic_Message> postCreateAddressCall = addressApi.addNew("Bearer ".
                concat(token), createAddressRequest);

        Log.i(TAG, "--->" + postCreateAddressCall.request().url());

        postCreateAddressCall.enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call,
                                   Response<Generic_Message> response) {
                Log.i(TAG, "--->" + "onResponse" + response.code());

                // Success needs both a 2xx code and a body. A 2xx with no body fails this test
                // and, being neither 400 nor 401, ends in the last branch, so a 204 reply reaches
                // the listener as error_message plus " 204".
                if (response.isSuccessful() && (response.body() != null)) {
                    resultListener.onPostCreateAddressSuccess(response.body());
                } else if (response.code() == 400) {
                    // A 400 reply is the only case where the server's own error text is shown to
                    // the user.
                    handlerError(response);
                } else if (response.code() == 401) {
                    resultListener.onPostCreateAddressFailed(
                            MyApplication.getAppcontext().getString(R.string.token_expired));
                } else {
                    resultListener.onPostCreateAddressFailed(
                            MyApplication.getAppcontext().getString(R.string.error_message).
                                    concat(" " + response.code()));

                }
            }

            // Reads the error body as an ErrorResponse and forwards its message. If the body
            // can't be read or parsed, it falls back to the bad_request text.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    // errorBody().string() consumes the body, so it can only be read once. A null
                    // error body or a null parse result causes a NullPointerException and
                    // malformed JSON causes a JsonSyntaxException, and both are caught below as
                    // RuntimeException.
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(),
                            ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    resultListener.onPostCreateAddressFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    resultListener.onPostCreateAddressFailed(
                            MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            // Network or conversion failures bypass the status-code branches and always report
            // internal_server_error.
            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                resultListener.onPostCreateAddressFailed(
                        MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    /** ---------------------- delete address ------------------------ **/
    public void deleted(String token, DireccionesData direccionesData,
                        MisDireccionesContract.ModelResultListener resultListener){

        // direccionesData must be non-null. Only its id is sent, and the server uses it to pick
        // the address to delete.
        Log.i(TAG, "--->" + "deleted" + direccionesData.getId());
        Call<Generic_Message> deleteAddessCall = addressApi.deleted("Bearer ".
                concat(token), direccionesData.getId());

        // The logged URL shows the id as the request places it.
        Log.i(TAG, "--->" + deleteAddessCall.request().url());

        deleteAddessCall.enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call,
                                   Response<Generic_Message> response) {
                Log.i(TAG, "--->" + "onResponse" + response.code());
                // The same rule as for create applies: a 2xx reply without a body is reported as a
                // failure carrying error_message and the code.
                if (response.isSuccessful() && (response.body() != null)) {
                    resultListener.onDeletedeAddressSuccess(response.body());
                }else if (response.code() == 400) {
                    handlerError(response);
                } else if (response.code() == 401) {
                    resultListener.onDeletedeAddressFailed(
                            MyApplication.getAppcontext().getString(R.string.token_expired));
                } else {
                    resultListener.onDeletedeAddressFailed(
                            MyApplication.getAppcontext().getString(R.string.error_message).
                                    concat(" " + response.code()));
                }
            }

            // Parses the 400 error body exactly as the create callback does, but reports both the
            // server message and the bad_request fallback through onDeletedeAddressFailed.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(),
                            ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    resultListener.onDeletedeAddressFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    resultListener.onDeletedeAddressFailed(
                            MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // Any failed call, whatever its cause, reaches the listener as
                // internal_server_error.
                resultListener.onDeletedeAddressFailed(
                        MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    /**------------------------------ edit address ----------------------------**/
    public void edit(String token, CreateAddressRequest createAddressRequest, Integer id,
                     MisDireccionesContract.ModelResultListener resultListener){

        // Edit reuses the create payload type and sends, alongside it, the id of the address to
        // change.
        Log.i(TAG, "--->" + "editCar " + id);
        Call<Generic_Message> editAddressCall = addressApi.edit("Bearer ".concat(token),
                createAddressRequest, id);

        Log.i(TAG, "--->" + editAddressCall.request().url());

        editAddressCall.enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call,
                                   Response<Generic_Message> response) {
                Log.i(TAG, "--->" + "onResponse" + response.code());
                // A successful edit needs a non-null body. Otherwise the 400, 401 and fallback
                // branches below apply, in the same order as for create and delete.
                if (response.isSuccessful() && (response.body() != null)) {
                    resultListener.onEditAddressSuccess(response.body());
                } else if (response.code() == 400) {
                    handlerError(response);
                } else if (response.code() == 401) {
                    resultListener.onEditAddressFailed(
                            MyApplication.getAppcontext().getString(R.string.token_expired));
                } else {
                    resultListener.onEditAddressFailed(
                            MyApplication.getAppcontext().getString(R.string.error_message).
                                    concat(" " + response.code()));
                }
            }
            // Same error-body parsing as the other handlerError methods, with both outcomes going
            // to onEditAddressFailed.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(),
                            ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    resultListener.onEditAddressFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    resultListener.onEditAddressFailed(
                            MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // The throwable is ignored here, unlike in getList, which logs it.
                resultListener.onEditAddressFailed(
                        MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });
    }
}
