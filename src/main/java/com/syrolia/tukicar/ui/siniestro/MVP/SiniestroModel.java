/*
 * Sends the photo-list, upload and delete requests to the backend through a Retrofit SiniestroApi
 * and turns each reply into one call on a SiniestroContract.ModelResultListener. Each method
 * prefixes the token with "Bearer ", enqueues the call so the request runs in the background, and
 * sorts the response by success, 400, 401 or any other code. Network or conversion failures go to
 * onFailure, which reports only the internal_server_error text and logs the cause. On a 400,
 * upload and delete read the server's JSON error message, while the list uses a fixed text.
 */
package com.syrolia.tukicar.ui.siniestro.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.SiniestroApi;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PhotoSiniestroRequest;
import com.syrolia.tukicar.model.SiniestroUploadPhotoResponse;
import com.syrolia.tukicar.utils.RetrofitClient;
import com.syrolia.tukicardriver.model.PhotosResponse;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SiniestroModel {

    /**
     * The client is built once per model instance, and the presenter creates one model per
     * presenter.
     */
    SiniestroApi siniestroApi = RetrofitClient.getClient("https://backend.example").create(SiniestroApi.class);
    private static final String TAG = SiniestroModel.class.getSimpleName();
    //  ************************* Access Apis ************************************************************************


    //*************************** Get List ***************************************************************************
    public void getPrincipalsList(String token, Integer idSolicitud, SiniestroContract.ModelResultListener result) {

        Log.i(TAG,"--->getPrincipalsList");
        // request() only builds the HTTP request so its URL can be logged; this Call is never
        // sent, and the enqueue below uses a fresh one.
        Log.i(TAG,"--->"+siniestroApi.getAllPhotosLoad("Bearer ".concat(token),idSolicitud).request().url()) ;

        siniestroApi.getAllPhotosLoad("Bearer ".concat(token),idSolicitud).enqueue(new Callback<PhotosResponse>() {
            @Override
            public void onResponse(@NotNull Call<PhotosResponse> call, @NotNull Response<PhotosResponse> response) {
                // A successful code with no body is not treated as success: a 200 with an empty
                // body falls to the last branch and reports error_message followed by " 200".
                if (response.isSuccessful() && response.body() != null) {
                    Log.i("--->isSuccessful",response.body().toString()) ;
                    result.onGetListResultSucess(response.body());
                } else if (response.code() == 400) {
                    // The list does not parse the error body, so a 400 always yields the fixed
                    // bad_request text.
                    result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                } else if (response.code() == 401) {
                    // A 401 maps to the token_expired text in all three requests.
                    result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));

                } else {
                    // For example, a 500 reply reports the error_message text, a space and "500".
                    result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message)+" "+response.code());
                }
            }

            @Override
            public void onFailure(Call<PhotosResponse> call, Throwable throwable) {
                Log.i(TAG, "--->getMessage: " + throwable.getMessage());
                Log.i(TAG, "--->getCause: " + throwable.getCause());

                result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }

    //*************************** Upload Image ***************************************************************************
    public void uploadImage(String token, PhotoSiniestroRequest photo, SiniestroContract.ModelResultListener result) {

        Log.i(TAG,"--->"+siniestroApi.uploadPhoto("Bearer ".concat(token),photo).request().url()) ;

       siniestroApi.uploadPhoto("Bearer ".concat(token),photo).enqueue(new Callback<SiniestroUploadPhotoResponse>() {
           @Override
           public void onResponse(Call<SiniestroUploadPhotoResponse> call, Response<SiniestroUploadPhotoResponse> response) {
               Log.i(TAG,"--->onResponse putUser"+ response.code());
               // Only a body whose status is true reaches onUploadSucess; a success without one
               // falls through to the generic error, carrying its code.
               if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getStatus())) {
                   result.onUploadSucess(response.body());
               } else if (response.code() == 400) {
                   handlerError(response);
               } else if (response.code() == 401) {
                   result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.token_expired));

               } else {
                   result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.error_message)+" "+response.code());
               }

           }

           // Turns the error JSON into ErrorResponse; if the body cannot be read or parsed, falls
           // back to the bad_request text.
           private void handlerError(Response<SiniestroUploadPhotoResponse> response) {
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

           @Override
           public void onFailure(Call<SiniestroUploadPhotoResponse> call, Throwable throwable) {
               // As with the list, a transport failure reports the internal_server_error text with
               // no detail.
               result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

           }
       });

    }

    public void deletePhotoByUrl(String token, PhotoSiniestroRequest data, SiniestroContract.ModelResultListener result) {
        Log.i(TAG, "--->deletePhotoByUrl Url_foto " + data.getFoto());
        // As in the list request, the logged Call is separate from the one that is enqueued.
        Log.i(TAG, "--->" + siniestroApi.deletedPhoto("Bearer ".concat(token), data).request().url());

        siniestroApi.deletedPhoto("Bearer ".concat(token), data).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG,"--->onResponse"+response.code());
                // Unlike upload, any non-null body counts as success, and its message is the text
                // the view shows.
                if (response.isSuccessful() && response.body() != null) {
                    result.onDeletePhotoSucess(response.body().getMessage());
                } else if (response.code() == 400) {
                    handlerError(response);
                } else if (response.code() == 401) {
                    result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.token_expired));

                } else {
                    result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                }

            }

            // Parses the same way as the upload handler but reports through onDeletePhotoFailed; a
            // missing error body, or one Gson reads as null, throws inside the try and ends in the
            // bad_request fallback.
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

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable throwable) {
                result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });
    }
}
