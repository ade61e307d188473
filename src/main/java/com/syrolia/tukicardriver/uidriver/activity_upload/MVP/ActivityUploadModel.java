/*
 * Runs the upload screen's remote requests through one UploadPhotoApi instance and turns each
 * answer into a call on the ActivityUploadContract.ModelResultListener that is passed in. Every
 * public method prefixes the token with "Bearer ", logs the request URL, enqueues the call
 * asynchronously and returns at once, so results reach the caller only through the listener.
 * Responses are sorted the same way throughout. A 2xx reaches the operation's success callback,
 * and some methods also require a body for this. A 400 gives bad_request text or the server's own
 * error message, a 401 gives token_expired, any other status gives error_message plus the code,
 * and a transport failure gives internal_server_error. No state besides the API instance is kept,
 * so the methods can be called in any order.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload.MVP;

import android.util.Log;

import com.google.gson.Gson;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.utils.RetrofitClient;
import com.syrolia.tukicardriver.api.UploadPhotoApi;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.PhotosResponse;
import com.syrolia.tukicardriver.model.TalleresData;
import com.syrolia.tukicardriver.model.TalleresVehiclesData;
import com.syrolia.tukicardriver.model.TalleresVehiclesRequest;

import java.io.IOException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUploadModel  {
    private static final String TAG = "ActivityUploadModel";
    /**
     * Built once per model instance from RetrofitClient with the backend base URL and shared by
     * every request method; each request builds its own Call from it.
     */
    UploadPhotoApi uploadPhotoApi = RetrofitClient.getClient("https://backend.example").create(UploadPhotoApi.class);

    public ActivityUploadModel() {
    }

    /**
     * Fetches the photo list for request idSolicitud and hands body().getPhotos() to
     * onGetListResultSucess. Here a 400 always reports the fixed bad_request text, because the
     * error body is not read.
     */
    public void getPrincipalsList(String token, Integer idSolicitud, ActivityUploadContract.ModelResultListener result){

        Log.i(TAG, "--->Token getPrincipalsList");
        // The Call built here is used only to print its URL and is never enqueued; the one
        // enqueued below is built separately with the same arguments. Because concat is used, a
        // null token throws NullPointerException at this line before anything is sent, and a token
        // "abc" becomes the argument "Bearer abc".
        Log.i(TAG, "--->" + uploadPhotoApi.getAllPhotosLoad("Bearer ".concat(token), idSolicitud).request().url());
        uploadPhotoApi.getAllPhotosLoad("Bearer ".concat(token), idSolicitud).enqueue(new Callback<PhotosResponse>() {
            @Override
            public void onResponse(Call<PhotosResponse> call, Response<PhotosResponse> response) {
                if (response.isSuccessful()) {
                    Log.i("--->isSuccessful", response.body().toString());
                    result.onGetListResultSucess(response.body().getPhotos());
                } else {
                    // Status mapping trace: a 400 gives the bad_request string, a 401 gives
                    // token_expired, and any other non-2xx, say 503, gives the error_message
                    // string followed by " 503".
                    if (response.code() == 400) {
                        result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else {
                        if (response.code() == 401) {
                            result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<PhotosResponse> call, Throwable t) {
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                result.onGetListResultFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });

    }


    /**
     * Sends the transition call for idSolicitud with no payload. transitionToNewStateWithBody is
     * the variant that sends a TalleresVehiclesRequest and reports through the same transition
     * callbacks.
     */
    public void transitionToNewState(String token, Integer idSolicitud,ActivityUploadContract.ModelResultListener result){

        Log.i(TAG, "--->transitionToNewState " + idSolicitud);
        Log.i(TAG, "--->" + uploadPhotoApi.transtitionToNewState("Bearer ".concat(token), idSolicitud).request().url());
        uploadPhotoApi.transtitionToNewState("Bearer ".concat(token), idSolicitud).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG,"--->onResponse"+Integer.toString(response.code()));
                // Success needs both a 2xx status and a body. A 204 with no body falls through to
                // the final branch and is reported as a failure with the error_message text plus "
                // 204".
                if (response.isSuccessful()&&response.body()!=null) {
                    result.onGetTransitionSucess(response.body().getMessage());
                } else {
                    if (response.code() == 400) {
                        // Only a 400 has its error body parsed; 401 and all other codes use fixed
                        // string resources.
                        handlerError(response);
                    } else {
                        if (response.code() == 401) {
                            result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                        }
                    }

                }

            }

            // Parses the error body as ErrorResponse JSON and forwards its message.
            // errorBody().string() consumes the stream, so the body can be read only once per
            // response. If it can't be read or parsed, the generic bad_request text is sent
            // instead.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();

                try {
                    // An empty error body makes Gson return null, so errorResponse.toString() on
                    // the next line throws NullPointerException, which the RuntimeException branch
                    // turns into the bad_request text. Malformed JSON lands in the same branch
                    // through JsonSyntaxException.
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(),ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onGetTransitionFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // The Throwable is neither logged nor passed on here; every transport failure
                // reads as internal_server_error.
                result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }


    /**
     * Sends photoUploadRequest to the upload endpoint for idSolicitud; the success callback
     * receives the server's Generic_Message text, which is also logged.
     */
    public void uploadImage(String token, PhotoUploadRequest photoUploadRequest, Integer idSolicitud, ActivityUploadContract.ModelResultListener result){

        Log.i(TAG, "--->" + uploadPhotoApi.uploadPhoto("Bearer ".concat(token), photoUploadRequest,idSolicitud).request().url());
        uploadPhotoApi.uploadPhoto("Bearer ".concat(token), photoUploadRequest,idSolicitud).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG,"--->onResponse putUser"+Integer.toString(response.code()));
                if (response.isSuccessful()) {
                    if(response.body()!=null)
                    {
                        Log.i("--->isSuccessful", response.body().getMessage());
                        result.onUploadSucess(response.body().getMessage());
                    }

                } else {
                    if (response.code() == 400) {
                        // A 400 is parsed from the error body by this callback's own handlerError,
                        // which reports through onUploadFailed.
                        handlerError(response);
                    } else {
                        if (response.code() == 401) {
                            result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                        }
                    }

                }

            }

            // Same parsing as the transition handler, but bound to onUploadFailed. Each anonymous
            // callback carries its own copy because each must call a different failed method on
            // the captured listener.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();

                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(),ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onUploadFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                result.onUploadFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }


    /**
     * Same flow as uploadImage, but against the uploadPhotoSignature endpoint, with results routed
     * to the signature callbacks. photoUploadRequest must be non-null, because getFoto is called
     * for the log line before any request is built.
     */
    public void uploadImageSignature(String token, PhotoUploadRequest photoUploadRequest, Integer idSolicitud, ActivityUploadContract.ModelResultListener result){

        Log.i(TAG, "--->uploadImageSignature " + photoUploadRequest.getFoto());
        Log.i(TAG, "--->" + uploadPhotoApi.uploadPhotoSignature("Bearer ".concat(token), photoUploadRequest,idSolicitud).request().url());
        uploadPhotoApi.uploadPhotoSignature("Bearer ".concat(token), photoUploadRequest,idSolicitud).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG,"--->onResponse uploadImageSignature"+Integer.toString(response.code()));
                if (response.isSuccessful()) {
                    if(response.body()!=null)
                    {
                        Log.i("--->isSuccessful", response.body().getMessage());
                        result.onUploadSignatureSucess(response.body().getMessage());
                    }

                } else {
                    if (response.code() == 400) {
                        handlerError(response);
                    } else {
                        if (response.code() == 401) {
                            result.onUploadSignatureFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            result.onUploadSignatureFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                        }
                    }

                }

            }

            // Bound to onUploadSignatureFailed; an empty, unreadable or non-ErrorResponse error
            // body yields bad_request.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();

                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(),ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onUploadSignatureFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onUploadSignatureFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                result.onUploadSignatureFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }


    /**
     * Sends photoUploadRequest to the deletedPhoto endpoint for idSolicitud. Parameters arrive
     * here in (idSolicitud, request) order but are passed to the API as (request, idSolicitud),
     * the same order the upload calls use. photoUploadRequest must be non-null, because getFoto is
     * logged first.
     */
    public void deletePhotoByUrl(String token, Integer idSolicitud, PhotoUploadRequest photoUploadRequest, ActivityUploadContract.ModelResultListener result){

        Log.i(TAG, "--->deletePhotoByUrl solicitud " + idSolicitud);
        Log.i(TAG, "--->deletePhotoByUrl Url_foto " + photoUploadRequest.getFoto());

        Log.i(TAG, "--->" + uploadPhotoApi.deletedPhoto("Bearer ".concat(token),photoUploadRequest,idSolicitud).request().url());
        uploadPhotoApi.deletedPhoto("Bearer ".concat(token),photoUploadRequest,idSolicitud).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG,"--->onResponse"+Integer.toString(response.code()));
                // As with the transition call, a 2xx without a body is reported as a failure
                // carrying error_message and the status code.
                if (response.isSuccessful()&&response.body()!=null) {
                    result.onDeletePhotoSucess(response.body().getMessage());
                } else {
                    if (response.code() == 400) {
                        handlerError(response);
                    } else {
                        if (response.code() == 401) {
                            result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                        }
                    }

                }

            }

            // Reports the parsed server message through onDeletePhotoFailed, falling back to
            // bad_request when the body is empty, unreadable or not ErrorResponse JSON.
            private void handlerError(Response<Generic_Message> response) {
                Gson gson = new Gson();

                try {
                    ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(),ErrorResponse.class);
                    Log.i("--->", "ErrorClass" + errorResponse.toString());
                    result.onDeletePhotoFailed(errorResponse.getMessage());
                } catch (IOException | RuntimeException e) {
                    Log.i("--->", "catch");
                    result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                }
            }

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                result.onDeletePhotoFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }
    

    /**
     * Fetches the list of talleres with only the token. body() is passed on as is, so on a 2xx
     * with no content the success callback receives null.
     */
    public void getListTalleres(String token,ActivityUploadContract.ModelResultListener result) {

        Log.i(TAG, "--->Token getListTalleres");
        Log.i(TAG, "--->" + uploadPhotoApi.getListTalleres("Bearer ".concat(token)).request().url());
        uploadPhotoApi.getListTalleres("Bearer ".concat(token)).enqueue(new Callback<ArrayList<TalleresData>>() {
            @Override
            public void onResponse(Call<ArrayList<TalleresData>> call, Response<ArrayList<TalleresData>> response) {
                if (response.isSuccessful()) {
                    // String.valueOf is used so that a null body logs "null" instead of throwing.
                    Log.i(TAG, "--->isSuccessful" + String.valueOf(response.body()));
                    result.onGetListTalleresSuccess(response.body());
                } else {
                    // As with the photo list, list requests do not read the error body; a 400
                    // always maps to the fixed bad_request text.
                    if (response.code() == 400) {
                        result.onGetListTalleresFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else {
                        if (response.code() == 401) {
                            result.onGetListTalleresFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            result.onGetListTalleresFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<TalleresData>> call, Throwable t) {
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                result.onGetListTalleresFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });

    }

    /**
     * Calls the getListTalleresFull endpoint but reports through the same onGetListTalleresSuccess
     * and onGetListTalleresFailed pair as getListTalleres. A listener that issues both requests
     * therefore cannot tell which request a result belongs to.
     */
    public void getListTalleresFull(String token,ActivityUploadContract.ModelResultListener result) {

        Log.i(TAG, "--->Token getListTalleresFull");
        Log.i(TAG, "--->" + uploadPhotoApi.getListTalleres("Bearer ".concat(token)).request().url());
        uploadPhotoApi.getListTalleresFull("Bearer ".concat(token)).enqueue(new Callback<ArrayList<TalleresData>>() {
            @Override
            public void onResponse(Call<ArrayList<TalleresData>> call, Response<ArrayList<TalleresData>> response) {
                if (response.isSuccessful()) {
                    Log.i(TAG, "--->isSuccessful" + String.valueOf(response.body()));
                    result.onGetListTalleresSuccess(response.body());
                } else {
                    if (response.code() == 400) {
                        result.onGetListTalleresFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else {
                        if (response.code() == 401) {
                            result.onGetListTalleresFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            result.onGetListTalleresFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<TalleresData>> call, Throwable t) {
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                result.onGetListTalleresFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });

    }


    /**
     * idTaller is sent as the path value of getListVehiclesFromTalleres. Results go through the
     * vehicles-by-taller callbacks.
     */
    public void getListVehiclesFromTallers(String token, Integer idTaller,ActivityUploadContract.ModelResultListener result){

        Log.i(TAG, "--->Token getListVehiclesFRomTallers");
        Log.i(TAG, "--->" + uploadPhotoApi.getListVehiclesFromTalleres("Bearer ".concat(token),idTaller).request().url());
        uploadPhotoApi.getListVehiclesFromTalleres("Bearer ".concat(token),idTaller).enqueue(new Callback<ArrayList<TalleresVehiclesData>>() {
            @Override
            public void onResponse(Call<ArrayList<TalleresVehiclesData>> call, Response<ArrayList<TalleresVehiclesData>> response) {
                // Success hands the body list to onGetListVehiclesByTallerSuccess unchanged,
                // including null when the 2xx carries no content.
                if (response.isSuccessful()) {
                    Log.i(TAG, "--->isSuccessful" + String.valueOf(response.body()));
                    result.onGetListVehiclesByTallerSuccess(response.body());
                } else {
                    if (response.code() == 400) {
                        result.onGetListVehiclesByTallerFailed(MyApplication.getAppcontext().getString(R.string.bad_request));
                    } else {
                        if (response.code() == 401) {
                            result.onGetListVehiclesByTallerFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            result.onGetListVehiclesByTallerFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<TalleresVehiclesData>> call, Throwable t) {
                // The Throwable's message and cause are logged before the generic
                // internal_server_error text replaces them for the listener.
                Log.i(TAG, "--->getMessage: " + t.getMessage());
                Log.i(TAG, "--->getCause: " + t.getCause());
                result.onGetListVehiclesByTallerFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));

            }
        });

    }



    /**
     * Variant of transitionToNewState that also sends body. It reports through the same
     * onGetTransitionSucess and onGetTransitionFailed pair, so the listener cannot tell which
     * variant produced a result. body is logged through its toString, and the API receives it
     * before idSolicitud.
     */
    public void transitionToNewStateWithBody(String token, Integer idSolicitud, TalleresVehiclesRequest body, ActivityUploadContract.ModelResultListener result) {

        Log.i(TAG, "--->transitionToNewStateWithBody " + idSolicitud);
        Log.i(TAG,"--->body: "+body);
        Log.i(TAG, "--->" + uploadPhotoApi.transtitionToNewStateWithBody("Bearer ".concat(token), body,idSolicitud).request().url());
        uploadPhotoApi.transtitionToNewStateWithBody("Bearer ".concat(token), body, idSolicitud).enqueue(new Callback<Generic_Message>() {
            @Override
            public void onResponse(@NotNull Call<Generic_Message> call, Response<Generic_Message> response) {
                Log.i(TAG, "--->onResponse" + Integer.toString(response.code()));
                // Same rule as transitionToNewState: a 2xx needs a body to count as success;
                // otherwise error_message plus the code is reported.
                if (response.isSuccessful() && response.body() != null) {
                    result.onGetTransitionSucess(response.body().getMessage());
                } else {
                    if (response.code() == 400) {
                        handlerError(response);
                    } else {
                        if (response.code() == 401) {
                            result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.token_expired));
                        } else {
                            result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.error_message) + " " + response.code());
                        }
                    }

                }

            }

            // Same parsing as the other error handlers; a body that can't be read or parsed falls
            // back to bad_request.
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

            @Override
            public void onFailure(Call<Generic_Message> call, Throwable t) {
                // Transport failures of this variant report internal_server_error without logging
                // the Throwable.
                result.onGetTransitionFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });

    }

}
