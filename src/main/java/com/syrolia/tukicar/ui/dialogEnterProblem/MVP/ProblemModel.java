/*
 * Fetches the problem list from the server with Retrofit and turns each outcome into one
 * ModelResultListener call. The token is sent as a Bearer authorization value. A successful
 * response with a body is passed on as is, and HTTP errors and transport failures become localized
 * message strings.
 */
package com.syrolia.tukicar.ui.dialogEnterProblem.MVP;

import android.util.Log;

import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.ProblemApi;
import com.syrolia.tukicar.model.ProblemData;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProblemModel {
    private static final String TAG = ProblemModel.class.getSimpleName();

    /**
     * Built once per model instance, and every getList call reuses this Retrofit service.
     */
    ProblemApi problemApi = RetrofitClient.getClient("https://api.example").create(ProblemApi.class);

    public void getList(String token, final ProblemContract.ModelResultListener result){
        Log.i(TAG, "--->getList");
        // Builds a separate Call only to log its request URL. That call is never enqueued; the
        // next line creates the one actually sent.
        Log.i(TAG, "--->"+problemApi.getList("Bearer ".concat(token)).request().url());
        problemApi.getList("Bearer ".concat(token)).enqueue(new Callback<ArrayList<ProblemData>>() {
            @Override
            public void onResponse(Call<ArrayList<ProblemData>> call, Response<ArrayList<ProblemData>> response) {
                // A successful response whose body is null reaches neither listener method.
                if (response.isSuccessful()){
                    if (response.body() != null){
                        Log.i("--->isSuccessful",response.body().toString());
                        result.onGetListResultSucess(response.body());
                    }
                }else {
                    // 400 and 401 get dedicated messages. Any other code, e.g. 500, gives the
                    // generic error text followed by a space and the code.
                    if (response.code() == 400){
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    }else if (response.code() == 401){
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    }else {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code() );
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ProblemData>> call, Throwable t) {
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }
}
