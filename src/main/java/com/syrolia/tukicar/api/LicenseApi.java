/*
 * Declares one authorized PUT to /api/users/updateLicense/{id} that sends a LicenseDataRequest
 * body and reads back a LicenseDataResponse. The int id fills the path segment, and the header
 * labels the body as UTF-8 JSON.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.LicenseDataRequest;
import com.syrolia.tukicar.model.LicenseDataResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LicenseApi {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/users/updateLicense/{id}")
    Call<LicenseDataResponse> putPhotoLicense(@Header("Authorization") String authHeader, @Body LicenseDataRequest request, @Path("id") int id);

}
