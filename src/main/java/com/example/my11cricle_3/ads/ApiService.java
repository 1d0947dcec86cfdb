/*
 * Retrofit endpoint that POSTs a request body and parses the reply into AdConfig.
 */
package com.example.my11cricle_3.ads;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("addmob_admin/api.php")
    Call<AdConfig> fetchAdConfig(@Body RequestBody jsonBody);
}
