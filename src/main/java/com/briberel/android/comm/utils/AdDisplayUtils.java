package com.briberel.android.comm.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.briberel.android.comm.App;
import com.briberel.android.comm.dialog.AdHelper;

/**
 * Shows an interstitial again and again while the activity lives. destroy() stops the timer and
 * ends the "ad" thread.
 */
public class AdDisplayUtils {

    private Handler mHandler;
    private Activity mContext;
    private HandlerThread mAdThread = new HandlerThread("ad");

    public AdDisplayUtils(Activity context) {
        mContext = context;

        mAdThread.start();
        mHandler = new Handler(mAdThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Clearing pending actions first means no message can leave two timers queued.
                removeCallbacks(mAdAction);
                // what=0 (start, or ad closed) schedules the next ad 35 s later. what=1 (ad shown)
                // cancels it until the close sends 0 again.
                if(msg.what == 0){
                    postDelayed(mAdAction, 35000);
                }
            }
        };

        App application = (App) context.getApplication();
        // The timer starts only when the jili switch is 1.
        if (application.getAdStatusResult().getTableScreenId() == 1) {
            mHandler.sendEmptyMessage(0);
        }
    }

    private Runnable mAdAction = new Runnable() {
        @Override
        public void run() {
            final Activity activity = mContext;
            if(activity != null && !activity.isFinishing()){
                // The ad SDK is called on the UI thread, because this handler runs on the
                // background looper.
                activity.runOnUiThread(() -> AdHelper.INSTANCE.loadInteractionAd(activity, mHandler));
                // Re-arms the timer so that a load which never renders still retries 35 s later.
                mHandler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * 显示开屏广告
     *
     * @param activity          Activity
     * @param splashContainer   容器
     * @param iAdFinishCallback 消失回调
     */
    public static void showSplashAd(Activity activity, ViewGroup splashContainer, final IAdFinishCallback iAdFinishCallback) {
        // The callback runs both on dismiss and when no ad is returned, so the caller always
        // continues. It must not be null.
        new SplashAD(activity, IdManager.getAdSplashId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                iAdFinishCallback.onCallback();
            }

            @Override
            public void onNoAD(AdError adError) {
                iAdFinishCallback.onCallback();
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 0).fetchFullScreenAndShowIn(splashContainer);
    }

    /**
     * Clearing mContext makes any still-queued mAdAction do nothing.
     */
    public void destroy(){
        mContext = null;
        mHandler.removeCallbacks(mAdAction);
        mAdThread.quit();
    }

}
