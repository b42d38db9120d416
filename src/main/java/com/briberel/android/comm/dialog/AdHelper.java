package com.briberel.android.comm.dialog;

import android.app.Activity;
import android.os.Handler;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.briberel.android.comm.utils.IdManager;

/**
 * Singleton that keeps at most one interstitial at a time. Each load replaces the previous one.
 */
public final class AdHelper {

    public static final AdHelper INSTANCE = new AdHelper();
    private UnifiedInterstitialAD mUiAd;

    private AdHelper() {

    }

    /**
     * Loads an interstitial and shows it once rendered. It sends what=1 to the handler when the ad
     * is shown and what=0 when it is closed.
     */
    public void loadInteractionAd(Activity context, Handler handler) {
        // Close the earlier ad before dropping the reference so it does not stay open.
        if (mUiAd != null) {
            mUiAd.close();
        }
        mUiAd = new UnifiedInterstitialAD(context, IdManager.getAdInsertTableId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onRenderSuccess() {
                // This reads the field rather than the ad that was built here, and isValid keeps
                // an expired ad from being shown.
                if (mUiAd != null && mUiAd.isValid()) {
                    mUiAd.show(context);
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onRenderFail() {

            }
        });
        mUiAd.loadAD();
    }

}
