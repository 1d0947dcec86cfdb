package com.example.my11cricle_3;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mycricket11.newtodaysport.matchscoreguide.R;

/**
 * The exit screen. With ads on it has an app-open ad shown through a new AppOpenManager, which
 * closes the app after the ad is dismissed; with ads off it closes the app at once.
 */
public class ExitActivity extends AppCompatActivity {
    // 1: closing from this screen; AppOpenManager sets 2 once it has scheduled the exit.
    public static int exitState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        if (SplashActivity.adsEnabled) {
            // Set before the manager is created. ExitTest expects 2 here afterwards, and 0 when
            // ads are off.
            exitState = 1;
            new AppOpenManager(this);
        } else {
            // Finishes this activity and every one below it in the task. exitState stays at
            // whatever it was.
            finishAffinity();
        }
    }
}
