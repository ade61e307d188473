/*
 * Fetches the workshop list over HTTP with a bearer token and turns each outcome into one listener
 * call. On success the listener gets the parsed list; otherwise it gets a localized message chosen
 * by status code or by transport failure. The call is asynchronous, so results arrive later
 * through the listener passed to getListTalleres.
 */
package com.syrolia.tukicardriver.uidriver.DialogListTalleres.MVP;

import android.util.Log;

import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.utils.RetrofitClient;
import com.syrolia.tukicardriver.api.TalleresApi;
import com.syrolia.tukicardriver.model.TalleresData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalleresModel {
    private static final String TAG = TalleresModel.class.getSimpleName();

    TalleresApi talleresApi = RetrofitClient.getClient("https://api.example").create(TalleresApi.class);

    public void getListTalleres(String token, TalleresContract.ModelResultListener result) {
        Log.i(TAG, "--->getPrincipalsList");
        // A separate Call is built here only to log its URL. request() sends nothing, and a
        // Retrofit Call can run only once, so the enqueued call below is created afresh.
        Log.i(TAG, "--->"+talleresApi.getList("Bearer ".concat(token)).request().url());

        talleresApi.getList("Bearer ".concat(token)).enqueue(new Callback<ArrayList<TalleresData>>() {
            @Override
            public void onResponse(Call<ArrayList<TalleresData>> call, Response<ArrayList<TalleresData>> response) {
                if (response.isSuccessful()) {
                    // A successful response with an empty body reaches neither listener method.
                    if (response.body() != null) {
                        Log.i("--->isSuccessful", response.body().toString());
                        result.onGetListResultSucess(response.body());
                    }
                } else {
                    if (response.code() == 400) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else if (response.code() == 401) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        // Any other status gets the generic message plus the code. For example,
                        // 503 gives the error_message text followed by " 503".
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TalleresData>> call, Throwable t) {
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                // Covers cases with no usable response, such as network errors or a body that
                // cannot be parsed; the caller sees the same message for all of them.
                result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }
}
