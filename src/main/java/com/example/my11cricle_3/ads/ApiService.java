package com.example.my11cricle_3.ads;

import okhttp3.RequestBody;

import retrofit2.http.POST;

public interface ApiService {
    @POST("addmob_admin/api.php")
    retrofit2.Call<AdConfig> fetchAdConfig(@retrofit2.http.Body RequestBody jsonBody);
}
