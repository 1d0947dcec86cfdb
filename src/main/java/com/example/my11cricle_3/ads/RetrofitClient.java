/*
 * Lazily builds one shared Retrofit instance with Gson conversion, used to create ApiService. The
 * base URL is an embedded Base64 string decoded as UTF-8, unless the config.url system property
 * overrides it.
 */
package com.example.my11cricle_3.ads;

import android.util.Base64;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.UnsupportedEncodingException;

public class RetrofitClient {
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() throws UnsupportedEncodingException {
        // Built on the first call and reused on every later call.
        if (retrofit == null) {
            byte[] encodedUrl = Base64.decode("aHR0cDovL255c3Ryb21pbmZvdGVjaC5jby5pbgo=", Base64.DEFAULT);
            String decodedUrl = new String(encodedUrl, "UTF-8");
            // The system property config.url, when set, points the app at another config server.
            decodedUrl = System.getProperty("config.url", decodedUrl);

            retrofit = new Retrofit.Builder()
                    .baseUrl(decodedUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
