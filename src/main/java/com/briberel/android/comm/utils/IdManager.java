package com.briberel.android.comm.utils;

/**
 * Every ad request and the analytics setup read their IDs here, so a change here applies to all
 * callers.
 */
public class IdManager {

    // 开屏广告位ID
    public static String getAdSplashId() {
        return "YOUR_SPLASH_POS_ID";
    }

    // banner广告位ID
    public static String getAdBannerId() {
        return "YOUR_BANNER_POS_ID";
    }

    // 插屏广告位ID
    public static String getAdInsertTableId() {
        return "YOUR_INTERSTITIAL_POS_ID";
    }

    // 广点通应用ID
    public static String getAdAppId() {
        return "YOUR_AD_APP_ID";
    }

    // 友盟统计id
    public static String getUmId() {
        return "YOUR_UMENG_APP_KEY";
    }

}
