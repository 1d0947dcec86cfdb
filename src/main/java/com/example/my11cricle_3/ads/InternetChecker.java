/*
 * Checks connectivity and, when offline, shows a no-internet dialog that cannot be closed by
 * touching outside it. Its retry button checks again after one second and recreates the activity
 * once the network is back. One Dialog is created per checker and reused for every check, and the
 * Context must be an Activity for the recreate cast.
 */
package com.example.my11cricle_3.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Button;

import com.mycricket11.newtodaysport.matchscoreguide.R;

public class InternetChecker {
    Context context;
    Dialog dialog;

    public InternetChecker(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
    }

    public boolean checkInternet(){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which the next test treats
        // as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if connected, close the dialog
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            dialog.dismiss();
            return true;
        }
        else {
            dialog.setContentView(R.layout.no_internet_dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Set the dialog's background color to transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

            // The retry id must exist in no_internet_dialog, or findViewById returns null here.
            Button retry = dialog.findViewById(R.id.retry);

            // Retry dismisses first, then checks again after 1000 ms; if still offline,
            // checkInternet shows the dialog again itself, so retries can repeat any number of
            // times.
            retry.setOnClickListener(v -> {
                // dismiss dialog
                dialog.dismiss();
                // delay for 1 sec
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // retry; once connected, the screen starts again to do what needed the connection
                        if (checkInternet())
                            ((Activity) context).recreate();
                    }
                }, 1000);
            });

            dialog.show();

            // The caller only gets false now; a later reconnect is signalled by recreating the
            // activity, not by a return value.
            return false;
        }
    }
}
