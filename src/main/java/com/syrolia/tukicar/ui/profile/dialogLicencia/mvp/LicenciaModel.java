/*
 * Sends a licence photo update to the server with Retrofit and reports the outcome asynchronously
 * through a LicenciaContract.ModelResultListener. The HTTP status decides the path: a 2xx with a
 * body goes to onPutLicenseSuccess, and a 400 has its error body parsed for a message. A 401 and
 * any other code map to string resources, and transport failures map to internal_server_error.
 */
package com.syrolia.tukicar.ui.profile.dialogLicencia.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.api.LicenseApi;
import com.syrolia.tukicar.model.ErrorResponse;
import com.syrolia.tukicar.model.LicenseDataRequest;
import com.syrolia.tukicar.model.LicenseDataResponse;
import com.syrolia.tukicar.utils.RetrofitClient;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenciaModel {

    /**
     * Built when the model is constructed; every request in this class goes through this API
     * proxy.
     */
    LicenseApi licenseApi = RetrofitClient.getClient("https://api.example").create(LicenseApi.class);
    private String TAG = this.getClass().getSimpleName();

    //Actualizar foto de la licencia
    public void putPhotoLicense (String bearer, LicenseDataRequest request, Integer id, final LicenciaContract.ModelResultListener result)
    {
        Log.i(TAG, "--->Base64: "+request.getPhoto());
        // This Call is created only to log its request URL and is never enqueued; the next line
        // builds a separate Call to execute, since a Retrofit Call runs at most once.
        Log.i(TAG, "--->"+licenseApi.putPhotoLicense("Bearer ".concat(bearer), request, id).request().url());
        licenseApi.putPhotoLicense("Bearer ".concat(bearer),request, id).enqueue(new Callback<LicenseDataResponse>()
        {
            @Override
            public void onResponse(@NotNull Call<LicenseDataResponse> call, @NotNull Response<LicenseDataResponse> response)
            {
                Log.i(TAG, "--->onResponse putPhotoLicense"+response.code());
                if (response.isSuccessful())
                {
                    if (response.body() != null)
                    {
                        Log.i("--->isSuccessful",  response.body().toString());
                        result.onPutLicenseSuccess(response.body());
                    }
                }
                else
                {
                    // For example, a 403 skips the 400 and 401 branches and reports error_message
                    // followed by a space and 403.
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

            // Reads the error body as ErrorResponse; a body that can't be read or parsed falls
            // back to bad_request.
            private void handlerError(Response<LicenseDataResponse> response) {
                Gson gson = new Gson();
                try {
                    // A missing error body throws NullPointerException, and the RuntimeException
                    // catch below also handles it.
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
            public void onFailure(Call<LicenseDataResponse> call, Throwable e)
            {
                // Retrofit calls onFailure when no HTTP response is obtained, such as on a network
                // error or a body conversion failure, so this message never reflects a server
                // status.
                result.onPutFailed(MyApplication.getAppcontext().getString(R.string.internal_server_error));
            }
        });
    }


}
