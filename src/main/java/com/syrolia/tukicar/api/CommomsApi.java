/*
 * Declares one authorized GET of /api/brokers, whose JSON array is converted into a list of
 * BrokerData.
 */
package com.syrolia.tukicar.api;

import com.syrolia.tukicar.model.BrokerData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface CommomsApi {

    @GET("/api/brokers")
    Call<ArrayList<BrokerData>> getListBrokers(@Header("Authorization") String authHeader);
}
