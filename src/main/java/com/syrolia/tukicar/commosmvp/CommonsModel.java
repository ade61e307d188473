/*
 * Fetches the broker list over HTTP with Retrofit and reports the outcome to a
 * ModelResultListener. The request is queued asynchronously, so loadBrokers returns at once. The
 * listener is called later with either the parsed list or a localized error text chosen by status
 * code.
 */
package com.syrolia.tukicar.commosmvp;

import android.util.Log;

import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.CommomsApi;
import com.syrolia.tukicar.model.BrokerData;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonsModel {


    CommomsApi commomsApi;
    private String TAG = getClass().getSimpleName();


    public CommonsModel() {
        // The API proxy is built once per model instance, and every request from this instance
        // goes through it.
        commomsApi = RetrofitClient.getClient("https://backend.example").create(CommomsApi.class);

    }


    public void loadBrokers(String tokenApi, CommonsContract.ModelResultListener result) {

        Log.i(TAG, "--->Token getPrincipalsList");
        // The token is sent as a bearer token, e.g. token abc becomes the header value Bearer abc.
        Call<ArrayList<BrokerData>> loadBrokerCall = commomsApi.getListBrokers("Bearer ".concat(tokenApi));
        Log.i(TAG, "--->" + loadBrokerCall.request().url());

        loadBrokerCall.enqueue(new Callback<ArrayList<BrokerData>>() {
            @Override
            public void onResponse(Call<ArrayList<BrokerData>> call, Response<ArrayList<BrokerData>> response) {

                if (response.isSuccessful()) {
                    // A successful response with no body calls neither listener method.
                    if (response.body() != null) {
                        Log.i("--->isSuccessful", response.body().toString());
                        result.onLoadBrokerSucess(response.body());
                    }
                } else {
                    // 400 and 401 get their own messages; any other code, e.g. 500, gets the
                    // generic error text followed by a space and 500.
                    if (response.code() == 400) {
                        result.onLoadBrokerFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else if (response.code() == 401) {
                        result.onLoadBrokerFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        result.onLoadBrokerFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BrokerData>> call, Throwable t) {
                // Reached when no usable HTTP response arrived (e.g. no network or a parse error),
                // so the status mapping above does not apply.
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                result.onLoadBrokerFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });

    }
}
