// A stand-in for the GDT ad SDK (com.qq.e), which no registry serves: an ad network that always has an ad.
// Its splash ad is a placeholder that fills the container until it is tapped or 5 s have passed.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {

    private final Activity mActivity;
    private final SplashADListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        mActivity = activity;
        mListener = listener;
    }

    public void fetchFullScreenAndShowIn(final ViewGroup container) {
        final TextView ad = new TextView(mActivity);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0, 90, 160));
        final Runnable dismiss = () -> {
            if (ad.getParent() != null) {
                container.removeView(ad);
                mListener.onADDismissed();
            }
        };
        ad.setOnClickListener(v -> dismiss.run());
        mMainHandler.post(() -> {
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mListener.onADPresent();
            mMainHandler.postDelayed(dismiss, 5000);
        });
    }

}
