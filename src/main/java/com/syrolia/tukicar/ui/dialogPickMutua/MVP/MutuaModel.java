/*
 * Fetches the mutua list asynchronously through Retrofit with a bearer token and reports to a
 * ModelResultListener: the list on a successful response with a body, or a localized message on
 * HTTP errors and transport failures.
 */
package com.syrolia.tukicar.ui.dialogPickMutua.MVP;

import android.util.Log;

import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.MutuaApi;
import com.syrolia.tukicar.model.MutuaResponse;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MutuaModel {
    private static final String TAG = "MutuaModel";

    /**
     * The API client is built once for each model instance, when the model is constructed.
     */
    MutuaApi mutuaApi = RetrofitClient.getClient("https://api.example").create(MutuaApi.class);

    public void getListMutua(String token, MutuaContract.ModelResultListener listener) {

        Log.i(TAG, "--->getListMutua");
        // Builds a separate Call only to log its URL; request() does not execute it, so no request
        // is sent here.
        Log.i(TAG, "--->" + mutuaApi.getListMutuas("Bearer ".concat(token)).request().url());

        // enqueue runs the request off the calling thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so the listener may update views.
        mutuaApi.getListMutuas("Bearer ".concat(token)).enqueue(new Callback<ArrayList<MutuaResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<MutuaResponse>> call, Response<ArrayList<MutuaResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("--->isSuccessful", response.body().toString());
                        listener.onGetListResultSucess(response.body());
                    }
                } else {
                    // Status codes 400 and 401 get their own messages; any other error code is
                    // appended to the generic message, so a 500 gives the error text followed by "
                    // 500".
                    if (response.code() == 400) {
                        listener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else if (response.code() == 401) {
                        listener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        listener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message)
                                .concat(" " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MutuaResponse>> call, Throwable t) {
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                // Transport problems such as no connection, a timeout or an unparsable body all
                // map to the same internal server error message.
                listener.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }
}
