package com.briberel.android.comm.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.briberel.android.comm.utils.IdManager;

/**
 * Static helper that keeps a single banner view alive across calls.
 */
public class BannerAdHelper {

    private static UnifiedBannerView mBannerView;

    /**
     * Any earlier banner is detached from its parent and destroyed first, so only one is ever
     * attached. The callback runs on close and also when no ad is returned; it may be null.
     */
    public static void showBannerAd(final Activity activity, ViewGroup bannerViewContainer, IOnCloseCallback closeCallback) {
        if (mBannerView != null) {
            if (mBannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
            mBannerView.destroy();
            mBannerView = null;
        }
        UnifiedBannerView bv = new UnifiedBannerView(activity, IdManager.getAdBannerId(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                if (closeCallback != null) {
                    closeCallback.onCloseCallback();
                }
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (closeCallback != null) {
                    closeCallback.onCloseCallback();
                }
            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        bannerViewContainer.addView(bv, getUnifiedBannerLayoutParams(activity));
        // Stored only after it is added, so loadBannerAd loads this view.
        mBannerView = bv;
        loadBannerAd();
    }

    private static void loadBannerAd() {
        if (mBannerView != null) {
            mBannerView.loadAD();
        }
    }

    private static void closeBannerAd() {
        if (mBannerView != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    /**
     * The height is the screen width divided by 6.4 in portrait or 10 in landscape. For example,
     * 1080 px wide in portrait gives 169 px, and 1920 px wide in landscape gives 192 px.
     */
    private static ViewGroup.LayoutParams getUnifiedBannerLayoutParams(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(screenSize.x / getScale(screenSize.x, screenSize.y)));
    }

    /**
     * Uses the same formula as the banner's layout params, so callers can reserve exactly that
     * much space.
     */
    public static int getBannerHeight(Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return Math.round(screenSize.x / getScale(screenSize.x, screenSize.y));
    }

    /**
     * Destroys the banner without removing it from its container.
     */
    public static void destroy() {
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    private static float getScale(int width, int height) {
        float scale;
        if (width > height) {
            scale = 10;
        } else {
            scale = 6.4F;
        }
        return scale;
    }

}
