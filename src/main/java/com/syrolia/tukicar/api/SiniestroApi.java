/*
 * Declares the photo calls: a POST that uploads a PhotoSiniestroRequest, a GET of the photos
 * stored for one customer request, and a PUT that sends the same request type to the delete
 * endpoint.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PhotoSiniestroRequest;
import com.syrolia.tukicar.model.SiniestroUploadPhotoResponse;
import com.syrolia.tukicardriver.model.PhotosResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SiniestroApi {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/sinister/add/photo")
    Call<SiniestroUploadPhotoResponse> uploadPhoto(@Header("Authorization") String authHeader, @Body PhotoSiniestroRequest request);

    /**
     * This path has no leading slash, so Retrofit resolves it against the full base URL rather
     * than the host root. PhotosResponse comes from a different model package than the other
     * types.
     */
    @GET("api/customerRequests/customerRequestStatusPhotosById/{id}")
    Call<PhotosResponse> getAllPhotosLoad(@Header("Authorization") String authHeader, @Path("id") int id);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/api/sinister/delete/photo")
    Call<Generic_Message> deletedPhoto(@Header("Authorization") String authHeader, @Body PhotoSiniestroRequest request);
}
