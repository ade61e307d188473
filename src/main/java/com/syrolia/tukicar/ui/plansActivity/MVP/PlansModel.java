/*
 * Sends the plans-screen requests through Retrofit: fetching the plan list, fetching user data,
 * and paying, updating or cancelling a plan. Each public method prefixes the token with "Bearer ",
 * logs the request URL, enqueues the call and returns at once. The outcome arrives later through
 * the matching ModelResultListener method. Responses are sorted into 2xx success, 400, 401 and any
 * other status, and network or processing failures go to onFailure. One PlansApi instance, built
 * in the constructor, serves every request.
 */
package com.syrolia.tukicar.ui.plansActivity.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.PlansApi;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PayPlanRequest;
import com.syrolia.tukicar.model.PlansResponse;
import com.syrolia.tukicar.model.SuscriptionRequest;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PlansModel {

    private final static String TAG = "PlansModel";
    /**
     * Retrofit service proxy, created once in the constructor; every method builds its Call
     * objects from it.
     */
    PlansApi plansApi;

    public PlansModel(){

        // The endpoint paths declared in PlansApi are resolved against this base address.
        Retrofit retrofit = RetrofitClient.getClient("https://api.example");
        plansApi = retrofit.create(PlansApi.class);
    }


    /**
     * Fetches the plan list. Unlike the other four requests, a 400 here is reported with the
     * bad_request text and the error body is not read.
     */
    public void getAllsPlans(String token, final PlansContract.ModelResultListener result) {

        // String.concat throws NullPointerException on a null token, so a null token fails here
        // before any request is sent.
        Log.i(TAG,"--->Token getAllsPlans");

        // Builds a separate Call only to read its URL for the log. A Retrofit Call sends nothing
        // until it is enqueued or executed, so only the Call enqueued below reaches the server.
        Log.i(TAG,"--->"+plansApi.getAllPlans("Bearer ".concat(token)).request().url());

        // enqueue runs the request asynchronously, so this method returns before either callback
        // runs.
        plansApi.getAllPlans("Bearer ".concat(token)).enqueue(new Callback<ArrayList<PlansResponse>>() {

            @Override
            public void onResponse(Call<ArrayList<PlansResponse>> call, Response<ArrayList<PlansResponse>> response) {


                // isSuccessful is true only for status codes 200 to 299.
                if(response.isSuccessful()){


                    if (response.body() != null) {

                        Log.i("--->isSuccessful", response.body().toString());

                        result.onGetPlansSuccess(response.body());

                    }

                }else{

                    // Non-2xx codes map to fixed texts: 400 gives bad_request and 401 gives
                    // token_expired. Any other code is appended to error_message, so a 403
                    // produces the error_message text followed by " 403".
                    if(response.code()==400){
                        result.onGetPlansFailed(MyApplication.getAppcontext().getString(R.string.bad_request));

                    }else if(response.code()==401){
                        result.onGetPlansFailed(MyApplication.getAppcontext().getString(R.string.token_expired));

                    }else {
                        result.onGetPlansFailed(
                                MyApplication.getAppcontext().getString(R.string.error_message)+" "+response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PlansResponse>> call, Throwable t) {

                Log.i(TAG,"--->"+"getMessage: "+t.getMessage());

                Log.i(TAG,"--->"+"getCause: "+t.getCause());

                // Retrofit calls onFailure when no HTTP response was obtained or the response
                // could not be processed. There is no status code in that case, so the
                // internal_server_error text is used.
                result.onGetPlansFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }

        });

    }
    
    /**
     * Fetches the current user's data and reports it through onGetUserSuccess or onGetUserFailed.
     */
    public void getUserData(String token, final PlansContract.ModelResultListener result) {

        Log.i(TAG,"--->getUserData");
        Log.i(TAG,"--->"+plansApi.getUserData("Bearer ".concat(token)).request().url());

        plansApi.getUserData("Bearer ".concat(token)).enqueue(new Callback<UserData>() {

            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {

                Log.i("--->","Response "+response.code());
                
                if(response.isSuccessful()){
                    
                    if (response.body() != null) {

                        result.onGetUserSuccess(response.body());

                    }

                }else{

                    // A 400 here carries a JSON error body whose message is shown to the user; the
                    // body is parsed by the local handlerError.
                    if(response.code()==400){

                        handlerError(response);

                    }else if(response.code()==401){

                        result.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        
                    }else {

                        result.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.error_message)
                                +" "+response.code());
                    }
                }
            }

            // Reads the error body as an ErrorResponse. If the body can't be read or parsed,
            // the generic bad_request text is reported instead.
            private void handlerError(Response<UserData> response) {

                Gson gson = new Gson();

                try {

                    // string() reads the whole body and closes it, so it can be read only once. A
                    // null errorBody, or Gson returning null for an empty body, throws
                    // NullPointerException here or on the next line. Malformed JSON throws
                    // JsonSyntaxException. Both are RuntimeExceptions and are caught below.
                    ErrorResponse message = gson.fromJson(response.errorBody().string(), ErrorResponse.class);

                    Log.i("--->", "ErrorClass"+ message.toString());

                    result.onGetUserFailed(message.getMessage());

                } catch (IOException | RuntimeException e) {

                    Log.i("--->", "catch");

                    result.onGetUserFailed(MyApplication.getAppcontext().getString(R.string.bad_request));

                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable throwable) {

                Log.i("--->", "onFailure" + throwable.toString());

                // Unlike the other requests, the failure text here is a fixed literal rather than
                // a string resource.
                result.onGetUserFailed("onFailure request");

            }

        });
        
    }

    /**
     * Submits a plan payment. The flow matches getUserData, but the results are routed to the
     * onPostPayPlans methods.
     */
    public void payPlans(String token, PayPlanRequest payPlanRequest,
                         final PlansContract.ModelResultListener result) {

        // This Gson, with null fields kept, only produces the logged JSON text. Retrofit encodes
        // the actual request body through its own converter.
        Gson gson = new GsonBuilder().serializeNulls().create();

        String json = gson.toJson(payPlanRequest);

        Log.i(TAG,"--->"+json);

        Log.i(TAG,"--->"+plansApi.payPlans("Bearer ".concat(token), payPlanRequest).request().url());

        plansApi.payPlans("Bearer ".concat(token), payPlanRequest)
                .enqueue(new Callback<Generic_Message>() {
                    @Override
                    public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {

                        Log.i(TAG, "--->onResponse"+response.code());


                        // Success needs both a 2xx code and a non-null body. A 204 with no body
                        // falls into the else branch. It matches neither 400 nor 401, so it is
                        // reported as error_message followed by " 204".
                        if(response.isSuccessful() && response.body()!=null){

                            result.onPostPayPlansSuccess(response.body());


                        }else {

                            if (response.code() == 400) {

                                handlerError(response);

                            } else if (response.code() == 401) {
                                result.onPostPayPlansFailed(
                                        MyApplication.getAppcontext().getString(R.string.token_expired));

                            } else {
                                result.onPostPayPlansFailed(
                                        MyApplication.getAppcontext().getString(R.string.error_message)
                                                + " " + response.code());

                            }
                        }
                    }

                    // Same parsing as the user-data handler: the server's message goes to
                    // onPostPayPlansFailed, and an unreadable or unparsable body falls back to the
                    // bad_request text.
                    private void handlerError(Response<Generic_Message> response) {

                        Gson gson = new Gson();

                        try {
                            ErrorResponse message = gson.fromJson(
                                    response.errorBody().string(), ErrorResponse.class);

                            Log.i("--->", "ErrorClass" + message.toString());

                            result.onPostPayPlansFailed(message.getMessage());

                        } catch (IOException | RuntimeException e) {

                            Log.i("--->", "catch");

                            result.onPostPayPlansFailed(MyApplication.getAppcontext().getString(R.string.bad_request));

                        }
                    }

                    @Override
                    public void onFailure(Call<Generic_Message> call, Throwable t) {

                        // Network or processing failure, reported with the internal_server_error
                        // text.
                        result.onPostPayPlansFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

                    }
                });

    }

    /**
     * Sends a change to the current plan payment with the same request type as payPlans. Outcomes
     * go to the onPostUpdatePayPlans methods.
     */
    public void updatePayPlans(String token, PayPlanRequest payPlanRequest,
                         final PlansContract.ModelResultListener result) {

        // Used only to log the request as JSON with nulls included.
        Gson gson = new GsonBuilder().serializeNulls().create();

        String json = gson.toJson(payPlanRequest);

        Log.i(TAG,"--->"+json);

        Log.i(TAG,"--->"+plansApi.updatePayPlans("Bearer ".concat(token), payPlanRequest).request().url());

        plansApi.updatePayPlans("Bearer ".concat(token), payPlanRequest)
                .enqueue(new Callback<Generic_Message>() {
                    @Override
                    public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {

                        Log.i(TAG, "--->onResponse"+response.code());


                        // A 2xx response with no body is treated as a failure, as in payPlans.
                        if(response.isSuccessful() && response.body()!=null){

                            result.onPostUpdatePayPlansSuccess(response.body());


                        }else {

                            if (response.code() == 400) {

                                handlerError(response);

                            } else if (response.code() == 401) {
                                result.onPostUpdatePayPlansFailed(
                                        MyApplication.getAppcontext().getString(R.string.token_expired));

                            } else {
                                result.onPostUpdatePayPlansFailed(
                                        MyApplication.getAppcontext().getString(R.string.error_message)
                                                + " " + response.code());

                            }
                        }
                    }

                    // Reports the parsed server message, or bad_request if the 400 body cannot be
                    // read or parsed.
                    private void handlerError(Response<Generic_Message> response) {

                        Gson gson = new Gson();

                        try {
                            ErrorResponse message = gson.fromJson(
                                    response.errorBody().string(), ErrorResponse.class);

                            Log.i("--->", "ErrorClass" + message.toString());

                            result.onPostUpdatePayPlansFailed(message.getMessage());

                        } catch (IOException | RuntimeException e) {

                            Log.i("--->", "catch");

                            result.onPostUpdatePayPlansFailed(MyApplication.getAppcontext().getString(R.string.bad_request));

                        }
                    }

                    @Override
                    public void onFailure(Call<Generic_Message> call, Throwable t) {

                        result.onPostUpdatePayPlansFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

                    }
                });

    }

    /**
     * Cancels a subscription described by a SuscriptionRequest. Outcomes go to the
     * onPostCancelPlan methods.
     */
    public void cancelPlan(String token, SuscriptionRequest suscriptionRequest, final PlansContract.ModelResultListener result) {

        Gson gson = new GsonBuilder().serializeNulls().create();

        String json = gson.toJson(suscriptionRequest);

        Log.i(TAG,"--->"+json);

        Log.i(TAG,"--->"+plansApi.cancelPayPlans("Bearer ".concat(token), suscriptionRequest).request().url());

        plansApi.cancelPayPlans("Bearer ".concat(token), suscriptionRequest)
                .enqueue(new Callback<Generic_Message>() {
                    @Override
                    public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {

                        Log.i(TAG, "--->onResponse"+response.code());


                        // Both a 2xx code and a body are needed before onPostCancelPlanSuccess is
                        // called.
                        if(response.isSuccessful() && response.body()!=null){

                            result.onPostCancelPlanSuccess(response.body());


                        }else {

                            if (response.code() == 400) {

                                handlerError(response);

                            } else if (response.code() == 401) {
                                result.onPostCancelPlanFailed(
                                        MyApplication.getAppcontext().getString(R.string.token_expired));

                            } else {
                                result.onPostCancelPlanFailed(
                                        MyApplication.getAppcontext().getString(R.string.error_message)
                                                + " " + response.code());

                            }
                        }
                    }

                    // Reports the parsed server message, or bad_request when the 400 body cannot
                    // be read or parsed.
                    private void handlerError(Response<Generic_Message> response) {

                        Gson gson = new Gson();

                        try {
                            ErrorResponse message = gson.fromJson(
                                    response.errorBody().string(), ErrorResponse.class);

                            Log.i("--->", "ErrorClass" + message.toString());

                            result.onPostCancelPlanFailed(message.getMessage());

                        } catch (IOException | RuntimeException e) {

                            Log.i("--->", "catch");

                            result.onPostCancelPlanFailed(MyApplication.getAppcontext().getString(R.string.bad_request));

                        }
                    }

                    @Override
                    public void onFailure(Call<Generic_Message> call, Throwable t) {

                        result.onPostCancelPlanFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

                    }
                });

    }

}
