/*
 * Runs three authenticated Retrofit calls: delete a card, update card data and fetch the user.
 * Each call's result goes to a PaymentContract.ModelResultListener. Every method prefixes the
 * token with "Bearer " for the auth header and enqueues the call asynchronously. It then maps the
 * HTTP outcome onto the listener's success or failure method. A 400 is parsed as a server
 * ErrorResponse, a 401 becomes the token-expired string, and other statuses get a fixed message.
 * Network or conversion failures go to onFailure.
 */
package com.syrolia.tukicar.ui.payment_activity.MVP;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.PaymentApi;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentModel {
    private static final String TAG = PaymentModel.class.getSimpleName();

    /**
     * Each PaymentModel instance builds its own API proxy when it is created. The presenter
     * creates one model and reuses it.
     */
    PaymentApi paymentApi = RetrofitClient.getClient("https://api.backend.example").create(PaymentApi.class);

    //consumir servicios retrofit
    public void deletedCard(String userToken, Integer cardId, @NonNull final PaymentContract.ModelResultListener result) {
        Log.i(TAG, "--->deletedCardPayment" + cardId);
        // Builds a separate Call only to read its request URL for the log. request() does not
        // execute it, and the enqueued call below is a new one.
        Log.i(TAG, "--->" + paymentApi.deletedCard("Bearer ".concat(userToken), cardId).request().url());

        // Retrofit on Android delivers these callbacks on the main thread by default, so the
        // listener may touch UI.
        paymentApi.deletedCard("Bearer ".concat(userToken), cardId).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());

                // Success needs a 2xx status and a non-null body. A 204 passes isSuccessful() but
                // has no body, so it falls into the else branch. Its code is neither 400 nor 401,
                // so it reports the generic failure message.
                if (response.isSuccessful() && response.body() != null) {
                    result.onDeletedeCardSuccess(response.body());
                } else {
                    if (response.code() == 400) {
                        handlerError(response);
                    } else if (response.code() == 401) {
                        result.onDeletedeCardFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {

                        result.onDeletedeCardFailed("Ourrio un error al eliminar el método");
                    }
                }
            }

            // Reads the error body as JSON into ErrorResponse and forwards the server's message.
            // An empty body makes Gson return null, and toString() then throws. That exception, a
            // read error or malformed JSON all land in the catch, which sends the bad_request
            // string instead.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                ErrorResponse errorResponse;
                try {
                    errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());

                    result.onDeletedeCardFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    //handle failure to read error
                    Log.i("--->", "catch");

                    result.onDeletedeCardFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // Covers requests that never produced an HTTP response, such as no connection or a
                // timeout. It also covers responses Retrofit could not convert.
                result.onDeletedeCardFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    public void putUseCard(String userToken, PutUserData putUserData, Integer carId, @NonNull final PaymentContract.ModelResultListener result) {
        // This JSON keeps null fields and is used only for the log line. The call below sends
        // putUserData itself.
        String stringGsonNull = new GsonBuilder().serializeNulls().create().toJson(putUserData);
        Log.i(TAG, "--->" + stringGsonNull);
        Log.i(TAG, "--->" + paymentApi.putUserCard("Bearer ".concat(userToken), putUserData, carId).request().url());

        paymentApi.putUserCard("Bearer ".concat(userToken), putUserData, carId).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse putUserCard" + response.code());
                // Here a 2xx with no body triggers no listener callback, whereas deletedCard
                // treats that case as a failure.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("--->isSuccessful", response.body().toString());

                        result.onPutSuccess(response.body());
                    }
                } else {
                    if (response.code() == 400) {
                        handlerError(response);
                    } else if (response.code() == 401) {
                        result.onPutFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        result.onPutFailed("Ourrio un error al ingresar su método de pago");
                    }
                }
            }

            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                ErrorResponse errorResponse;
                try {
                    errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());

                    result.onPutFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    //handle failure to read error
                    Log.i("--->", "catch");

                    result.onPutFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                result.onPutFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    /**
     * Follows the same status mapping as the other two calls, but delivers a UserData body on
     * success.
     */
    public void getUserData(String userToken, @NonNull final PaymentContract.ModelResultListener result) {
        Log.i(TAG, "--->getUserData");
        Log.i(TAG, "--->" + paymentApi.getUserData("Bearer ".concat(userToken)).request().url());

        paymentApi.getUserData("Bearer ".concat(userToken)).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(@NotNull Call<UserData> call, Response<UserData> response) {
                Log.i("--->", "Response " + response.code());
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        result.onGetUserSuccess(response.body());
                    }
                } else {
                    if (response.code() == 400) {
                        handlerError(response);
                    } else if (response.code() == 401) {
                        result.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        // The status code is appended to the message; for example, a 500 produces
                        // the error_message text followed by " 500".
                        result.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                    }
                }
            }

            private void handlerError(Response<UserData> response) {
                Gson gson = new Gson();
                ErrorResponse errorResponse;
                try {
                    errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());

                    result.onGetUserFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    //handle failure to read error
                    Log.i("--->", "catch");

                    result.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                Log.i("--->", "onFailure" + t.toString());

                // Unlike the other two methods, transport failures here report a fixed literal
                // rather than a string resource.
                result.onGetUserFailed("onFailure request");
            }
        });
    }

}
