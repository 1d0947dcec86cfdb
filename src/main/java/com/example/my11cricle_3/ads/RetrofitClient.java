package com.example.my11cricle_3.ads;

import android.util.Base64;

import f.u;

import java.io.UnsupportedEncodingException;

public class RetrofitClient {
    private static u retrofit;

    public static u getRetrofit() throws UnsupportedEncodingException {
        if (retrofit == null) {
            byte[] encodedUrl = Base64.decode("aHR0cDovL255c3Ryb21pbmZvdGVjaC5jby5pbgo=", Base64.DEFAULT);
            String decodedUrl = new String(encodedUrl, "UTF-8");

            retrofit = new u.b_2()
                    .b(decodedUrl)
                    .a(f.z.a.a_2.f())
                    .d();
        }
        return retrofit;
    }
}
