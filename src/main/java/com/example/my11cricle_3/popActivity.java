/*
 * Two-choice screen that requests a native ad when the device is online. No and Back both start a
 * new MainActivity and close this screen. Yes shows a loading overlay and opens ExitActivity.
 */
package com.example.my11cricle_3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.my11cricle_3.ads.InternetChecker;
import com.example.my11cricle_3.ads.NativeAdManager;
import com.example.my11cricle_3.ads.loading.LoadingHelper;
import com.mycricket11.newtodaysport.matchscoreguide.R;

public class popActivity extends AppCompatActivity {

    InternetChecker internetChecker;
    LoadingHelper loadingHelper;
    NativeAdManager nativeAdManager;
    RelativeLayout rlYes;
    RelativeLayout rlNo;

    /**
     * Back goes to a new MainActivity and closes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);

        internetChecker = new InternetChecker(this);
        loadingHelper = new LoadingHelper(this);
        nativeAdManager = new NativeAdManager(this);

        rlYes = findViewById(R.id.rlyes);
        rlNo = findViewById(R.id.rlno);

        // The ad is requested only when InternetChecker reports a connection; offline, the screen
        // shows without one.
        if (internetChecker.checkInternet())
            nativeAdManager.loadNativeAd();

        rlNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(popActivity.this, MainActivity.class));
                finish();
            }
        });

         rlYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // This screen is not finished here, so it stays beneath ExitActivity.
                loadingHelper.showLoading();
                startActivity(new Intent(popActivity.this, ExitActivity.class));
            }
        });
    }
}
