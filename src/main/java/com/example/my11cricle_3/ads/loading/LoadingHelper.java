package com.example.my11cricle_3.ads.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading overlay: a dialog with a progress indicator, shown while an ad or the next screen
 * is on its way. The callers' names for showing and hiding it all do the same two things.
 */
public class LoadingHelper {
    /**
     * One dialog per helper. Every show and hide name below acts on this same dialog.
     */
    private final Dialog dialog;

    public LoadingHelper(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * hide, hideLoading and dismissLoading all dismiss the dialog. None uses Dialog's own hide,
     * which only hides the window.
     */
    public void hide() {
        dismiss();
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }
}
