/*
 * Starts the app. onCreate resets the static navigation and ad state that the other screens read,
 * initializes OneSignal, and builds the Retrofit ApiService. With a connection, it posts the
 * package name to fetch an AdConfig. A null body or a failed call turns ads off and opens
 * MainActivity; a config turns ads on and starts loading the interstitial.
 */
package com.example.my11cricle_3;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.my11cricle_3.ads.AdConfig;
import com.example.my11cricle_3.ads.ApiService;
import com.example.my11cricle_3.ads.InterstitialAdManager;
import com.example.my11cricle_3.ads.InternetChecker;
import com.example.my11cricle_3.ads.RetrofitClient;
import com.mycricket11.newtodaysport.matchscoreguide.R;
import com.onesignal.OneSignal;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.UnsupportedEncodingException;

public class SplashActivity extends AppCompatActivity {

    InternetChecker networkChecker;
    ApiService apiService;

    InterstitialAdManager adManager;
    /**
     * adConfig and adsEnabled are read by the other screens. adsEnabled defaults to true and is
     * set false only by an empty or failed fetch.
     */
    public static AdConfig adConfig;
    public static boolean adsEnabled = true;


    public static boolean firstLaunch;
    /**
     * adCounter is the shared count toward the next interstitial, reset to 1 here and after each
     * shown ad. adNetwork selects the interstitial SDK in the navigation methods.
     */
    public static int adCounter;
    public static int lastCount;
    public static int pendingCount;
    public static int tempCount;
    public static String adNetwork;
    public static boolean initialized = false;




    private void fetchConfig(){

        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("package_name", getApplicationContext().getPackageName())
                .build();

        Call<AdConfig> call = apiService.fetchAdConfig(requestBody);
        call.enqueue(new Callback<AdConfig>() {

            @Override
            public void onResponse(Call<AdConfig> call, Response<AdConfig> response) {
                // The success branch starts no activity itself; only the null-body and failure
                // paths open MainActivity here.
                adConfig = response.body();
                if (adConfig == null){
                    adsEnabled =false;
                    Intent in = new Intent(SplashActivity.this,  MainActivity.class);
                    startActivity(in);
                }else {
                    adsEnabled = true;
                    adManager.loadAd();
                }
            }

            @Override
            public void onFailure(Call<AdConfig> call, Throwable t) {
                adsEnabled = false;
                Intent in = new Intent(SplashActivity.this,  MainActivity.class);
                startActivity(in);
            }
        });

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Reset on every splash creation, so a run begins with adCounter at 1, firstLaunch true
        // and an empty adNetwork.
        initialized = true;
        firstLaunch = true;
        pendingCount = 0;
        lastCount = 0;
        adCounter = 1;
        tempCount = 0;
        adNetwork = "";
        networkChecker = new InternetChecker(this);

        adManager = new InterstitialAdManager(this);

       // custom code for one signal notification

        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();


        // If getRetrofit throws, the stack trace is printed and apiService stays null.
        try {
            apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

            // Without a connection, no config is fetched and this screen opens nothing else.
            if (networkChecker.checkInternet()){
                fetchConfig();
            }

    }
}
