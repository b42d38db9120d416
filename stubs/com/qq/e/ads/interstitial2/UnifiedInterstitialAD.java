// A stand-in for the GDT ad SDK (com.qq.e), which no registry serves: an ad network that always has an ad.
// Its interstitial is a placeholder in a dialog; dismissing the dialog (tap or back) or close() closes the ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mLoaded;
    private Dialog mDialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mListener = listener;
    }

    public void loadAD() {
        mMainHandler.post(() -> {
            mLoaded = true;
            mListener.onADReceive();
            mListener.onRenderSuccess();
        });
    }

    public boolean isValid() {
        return mLoaded;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(200, 30, 60));
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> mListener.onADClosed());
        dialog.show();
        mDialog = dialog;
        mListener.onADOpened();
        mListener.onADExposure();
    }

    public void close() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

}
