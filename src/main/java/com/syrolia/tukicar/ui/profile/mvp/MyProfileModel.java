/*
 * Performs the profile screen's three Retrofit calls: updating user data, updating the user photo
 * and fetching user data. Each sends a token prefixed with "Bearer " and is answered
 * asynchronously through a MyProfileContract.ModelResultListener. All three callbacks map
 * responses the same way: a 2xx with a body goes to the success method, and a 400 has its error
 * body parsed for the server's message. A 401 becomes token_expired, and any other status becomes
 * error_message plus the code. Both put calls report through onPutSuccess/onPutFailed, while the
 * fetch uses onGetUserSuccess/onGetUserFailed.
 */
package com.syrolia.tukicar.ui.profile.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.MyProfileApi;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileModel {

    /**
     * Created with the model and shared by all three requests.
     */
    MyProfileApi myProfileApi = RetrofitClient.getClient("https://api.example").create(MyProfileApi.class);
    private String TAG = this.getClass().getSimpleName();


    //Actualizar datos del usuario
    public void putUser (String bearer, PutUserData putUserData, Integer id, final MyProfileContract.ModelResultListener result)
    {
        // The payload is serialized here only for logging; serializeNulls makes null fields appear
        // in the log instead of being dropped, as Gson does by default.
        String json = new GsonBuilder().serializeNulls().create().toJson(putUserData);
        Log.i(TAG, "--->"+json);

        // Building this Call only exposes its URL for the log; it is never enqueued, and the next
        // line creates the Call that actually runs.
        Log.i(TAG, "--->"+ myProfileApi.putUser("Bearer ".concat(bearer), putUserData, id).request().url());
        myProfileApi.putUser("Bearer ".concat(bearer),putUserData, id).enqueue(new Callback<Generic_Message>()
        {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response)
            {
                Log.i(TAG, "--->onResponse putUser"+response.code());
                if (response.isSuccessful())
                {
                    if (response.body() != null)
                    {
                        Log.i("--->isSuccessful",  response.body().toString());
                        // The body goes to the listener as it is; the presenter decides what the
                        // view does with it.
                        result.onPutSuccess(response.body());
                    }
                }
                else
                {
                    // For example, a 404 skips both specific branches and reports error_message
                    // followed by " 404".
                    if (response.code() == 400)
                    {
                        handlerError(response);
                    }
                    else
                    if (response.code() == 401) {
                        // A 401 is always reported as token_expired without reading the error
                        // body.
                        result.onPutFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    }
                    else
                    {
                        result.onPutFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
                    }
                }
            }

            // Parses the error body as ErrorResponse; a body that can't be read or parsed falls
            // back to bad_request.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    // ResponseBody.string() reads the whole error body and can be consumed only
                    // once, so it is read a single time here.
                    ErrorResponse objError = gson.fromJson(response.errorBody().string(), ErrorResponse.class );
                    Log.i("--->", "ErrorClass"+objError.toString());

                    result.onPutFailed(objError.getMessage());
                }
                catch (IOException | RuntimeException e)
                {
                    Log.i("--->","catch");
                    result.onPutFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable e)
            {
                // Reached when no HTTP response is obtained, such as on a network error, so there
                // is no status code to report.
                result.onPutFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }


    //Actualizar foto del usuario
    public void putUserPhoto (String bearer, PutUserData putUserData, Integer id, final MyProfileContract.ModelResultListener result)
    {
        // Logs the avatar field. This request shares putUser's response handling and listener
        // methods, so a photo success also arrives as onPutSuccess.
        Log.i(TAG, "--->"+putUserData.getAvatar());

        Log.i(TAG, "--->"+ myProfileApi.putUserPhoto("Bearer ".concat(bearer), putUserData, id).request().url());
        myProfileApi.putUserPhoto("Bearer ".concat(bearer),putUserData, id).enqueue(new Callback<Generic_Message>()
        {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response)
            {
                Log.i(TAG, "--->onResponse putUserPhoto"+response.code());
                if (response.isSuccessful())
                {
                    if (response.body() != null)
                    {
                        Log.i("--->isSuccessful",  response.body().toString());
                        result.onPutSuccess(response.body());
                    }
                }
                else
                {
                    if (response.code() == 400)
                    {
                        handlerError(response);
                    }
                    else
                    if (response.code() == 401) {
                        result.onPutFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    }
                    else
                    {
                        result.onPutFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
                    }
                }
            }

            // A null errorBody raises NullPointerException and malformed JSON raises a Gson
            // RuntimeException; the multi-catch handles both alongside IOException.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse objError = gson.fromJson(response.errorBody().string(), ErrorResponse.class );
                    Log.i("--->", "ErrorClass"+objError.toString());

                    result.onPutFailed(objError.getMessage());
                }
                catch (IOException | RuntimeException e)
                {
                    Log.i("--->","catch");
                    result.onPutFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable e)
            {
                result.onPutFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    //Obtener Datos del usuario
    public void getUserData (String bearer, final MyProfileContract.ModelResultListener result) {
        // The fetch reports through the get-specific listener methods, so the presenter can tell a
        // load result from a put result.
        Log.i(TAG, "--->getUserData");

        Log.i(TAG, "--->"+ myProfileApi.getUserData("Bearer ".concat(bearer)).request().url());
        // enqueue returns at once, and the callbacks below run later, after getUserData has
        // returned.
        myProfileApi.getUserData("Bearer ".concat(bearer)).enqueue(new Callback<UserData>()
        {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response)
            {
                Log.i("--->", "Response "+response.code());
                if (response.isSuccessful())
                {
                    if (response.body() != null)
                    {
                        result.onGetUserSuccess(response.body());
                    }
                }
                else
                {
                    // The status routing mirrors the put calls, but every branch reports through
                    // onGetUserFailed.
                    if (response.code() == 400)
                    {
                        handlerError(response);
                    }
                    else if (response.code() == 401)
                    {
                        result.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    }
                    else
                    {
                        result.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" "+response.code()));
                    }
                }
            }

            // Forwards the server's ErrorResponse message to onGetUserFailed; if reading or
            // parsing throws, the listener gets bad_request instead.
            private void handlerError(Response<UserData> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse objError = gson.fromJson(response.errorBody().string(), ErrorResponse.class );
                    Log.i("--->", "ErrorClass"+objError.toString());

                    result.onGetUserFailed(objError.getMessage());
                }
                catch (IOException | RuntimeException e)
                {
                    Log.i("--->","catch");
                    result.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable e) {
                // Unlike the put calls, the failure is logged and a fixed literal message is
                // passed instead of a string resource.
                Log.i("--->", "onFailure"+e.toString());
                result.onGetUserFailed("onFailure request");
            }
        });
    }


}
