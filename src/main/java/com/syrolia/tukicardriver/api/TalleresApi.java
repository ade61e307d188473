/*
 * Declares one Retrofit GET that returns the active workshops as TalleresData items;
 * UploadPhotoApi declares the same path as getListTalleres.
 */
package com.syrolia.tukicardriver.api;

import com.syrolia.tukicardriver.model.TalleresData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface TalleresApi {

    @GET("/api/workshops/activeWorkshops")
    Call<ArrayList<TalleresData>> getList(@Header("Authorization") String token);

}
