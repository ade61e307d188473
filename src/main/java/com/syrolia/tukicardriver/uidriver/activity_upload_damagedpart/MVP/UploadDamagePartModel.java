/*
 * Performs the damage-part screen's network calls through a Retrofit interface and turns each
 * response into a callback on a ModelResultListener. Every method prefixes the token with "Bearer
 * ", logs the request URL, enqueues the call and returns at once, so results arrive later. A 400
 * body is parsed as ErrorResponse JSON for a server message. A 401 maps to a token-expired text,
 * other codes to a generic message with the code appended, and transport errors to an
 * internal-server-error text. All texts come from the application context's string resources.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.utils.RetrofitClient;
import com.syrolia.tukicardriver.api.UploadDamagePartApi;
import com.syrolia.tukicardriver.model.DamagePartData;
import com.syrolia.tukicardriver.model.DamagePartRequest;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.PhotoUploadResponse;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadDamagePartModel {

    private static final String TAG = UploadDamagePartModel.class.getSimpleName();

    /**
     * Built once per model instance and shared by every method.
     */
    UploadDamagePartApi uploadDamagePartApi = RetrofitClient.getClient("https://backend.example").create(UploadDamagePartApi.class);

    public void getPrincipalsList(String token, Integer id, final UploadDamagePartContract.ModelResultListener result) {
        Log.i(TAG, "--->Token getPrincipalsList");
        // This Call is built only to log its URL and is never executed; the one enqueued on the
        // next line is a fresh Call.
        Log.i(TAG, "--->" + uploadDamagePartApi.getAllPhotosLoad("Bearer ".concat(token), id).request().url());
        uploadDamagePartApi.getAllPhotosLoad("Bearer ".concat(token), id).enqueue(new Callback<DamagePartData>() {
            @Override
            public void onResponse(retrofit2.Call<DamagePartData> call, Response<DamagePartData> response) {
                // isSuccessful is true for 2xx codes; the body is passed on as it is.
                if (response.isSuccessful()) {
                    Log.i("--->isSuccessful", response.body().toString());
                    result.onGetListResultSucess(response.body());
                } else {
                    if (response.code() == 400) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else if (response.code() == 401) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        // Example: a 500 reply gives the error_message text followed by " 500".
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DamagePartData> call, Throwable t) {
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }

    /**
     * Asks the server to move record id to its next state, sending no body. On success, only the
     * server's message string is passed on.
     */
    public void transitionToNewState(String token, Integer id, final UploadDamagePartContract.ModelResultListener result) {
        Log.i(TAG, "--->transitionToNewState " + id);
        Log.i(TAG, "--->" + uploadDamagePartApi.transtitionToNewState("Bearer ".concat(token), id).request().url());
        uploadDamagePartApi.transtitionToNewState("Bearer ".concat(token), id).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());
                // A 2xx reply with no body falls into the else branch, which matches neither 400
                // nor 401. A 204, for example, reports error_message followed by " 204".
                if (response.isSuccessful() && response.body() != null) {
                    result.onGetTransitionSucess(response.body().getMessage());
                } else {
                    if (response.code() == 400) {
                        handlerError(response);

                    } else if (response.code() == 401) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // Every transport failure gives the same fixed text, so the cause is only visible
                // in logs elsewhere.
                result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }

            // Turns a 400 body into the server's own message. If reading fails or parsing throws,
            // including on a null error body, empty body or malformed JSON, the fixed bad_request
            // text is reported instead. Either way, exactly one failure callback fires.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    // string() drains the error body, so it can be read only once.
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onGetTransitionFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }
        });
    }


    /**
     * Sends the photo request for record id and, on success, hands the whole PhotoUploadResponse
     * to onUploadSucess.
     */
    public void uploadImage(String token, PhotoUploadRequest photoUploadRequest, Integer id, final UploadDamagePartContract.ModelResultListener result) {
        Log.i(TAG, "--->" + uploadDamagePartApi.uploadPhoto("Bearer ".concat(token), photoUploadRequest, id).request().url());
        uploadDamagePartApi.uploadPhoto("Bearer ".concat(token), photoUploadRequest, id).enqueue(new Callback<PhotoUploadResponse>() {
            @Override
            public void onResponse(Call<PhotoUploadResponse> call, Response<PhotoUploadResponse> response) {
                Log.i(TAG, "--->onResponse putUser" + response.code());
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("--->isSuccessful", response.body().getMessage());
                        result.onUploadSucess(response.body());
                    }
                } else {
                    // Same 400/401/other mapping as the other calls, but every outcome goes to
                    // onUploadFailed.
                    if (response.code() == 400) {
                        handlerError(response);
                    } else if (response.code() == 401) {
                        result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<PhotoUploadResponse> call, Throwable t) {
                result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }

            // Same parsing as the transition error handler, reporting through onUploadFailed.
            private void handlerError(Response<PhotoUploadResponse> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onUploadFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }
        });
    }

    /**
     * Asks the server to remove the photo described by deletePhotoo from record id. deletePhotoo
     * must be non-null, since its photo URL is logged before the call.
     */
    public void deletePhotoByUrl(String token, Integer id, PhotoUploadRequest deletePhotoo, final UploadDamagePartContract.ModelResultListener result) {
        Log.i(TAG, "--->deletePhotoByUrl solicitud " + id);
        Log.i(TAG, "--->deletePhotoByUrl Url_foto " + deletePhotoo.getFoto());
        Log.i(TAG, "--->" + uploadDamagePartApi.deletedPhoto("Bearer ".concat(token), deletePhotoo, id).request().url());
        uploadDamagePartApi.deletedPhoto("Bearer ".concat(token), deletePhotoo, id).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());

                // Success passes only the server's message string; a bodiless 2xx reply reports
                // the generic error with its code.
                if (response.isSuccessful() && response.body() != null) {
                    result.onDeletePhotoSucess(response.body().getMessage());
                } else {
                    if (response.code() == 400) {
                        handlerError(response);
                    } else if (response.code() == 401) {
                        result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }

            // Parses a 400 body into the server's message, falling back to bad_request if reading
            // or parsing fails.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onDeletePhotoFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }
        });
    }

    /**
     * Same flow as transitionToNewState, but also sends damagePartRequest as the request body.
     * Both report through the same transition callbacks, so the listener cannot tell which variant
     * answered.
     */
    public void transitionToNewStateWithBody(String token, Integer id, DamagePartRequest damagePartRequest, final UploadDamagePartContract.ModelResultListener result) {
        Log.i(TAG, "--->transitionToNewStateWithBody " + id);
        Log.i(TAG, "--->body damagePartRequest: " + damagePartRequest);
        Log.i(TAG, "--->" + uploadDamagePartApi.transtitionToNewStateWithBody("Bearer ".concat(token), damagePartRequest, id).request().url());
        uploadDamagePartApi.transtitionToNewStateWithBody("Bearer ".concat(token), damagePartRequest, id).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + response.code());
                if (response.isSuccessful() && response.body() != null) {
                    result.onGetTransitionSucess(response.body().getMessage());
                } else {
                    // A 400 takes the server's own message from the error body; other codes get
                    // fixed texts.
                    if (response.code() == 400) {
                        handlerError(response);

                    } else if (response.code() == 401) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                    } else {
                        result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.error_message).concat(" " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }

            // Same error-body parsing as in transitionToNewState, reporting through
            // onGetTransitionFailed.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();
                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onGetTransitionFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }
        });
    }
}
