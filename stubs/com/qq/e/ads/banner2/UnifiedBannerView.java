// A stand-in for the GDT ad SDK (com.qq.e), which no registry serves: an ad network that always has an ad.
// Its banner shows a placeholder once loaded; tapping the placeholder closes the banner.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mListener = listener;
    }

    public void loadAD() {
        mMainHandler.post(() -> {
            TextView ad = new TextView(getContext());
            ad.setText("AD");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.rgb(255, 200, 0));
            ad.setOnClickListener(v -> {
                removeAllViews();
                mListener.onADClosed();
            });
            addView(ad, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mListener.onADReceive();
        });
    }

    public void destroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

}
