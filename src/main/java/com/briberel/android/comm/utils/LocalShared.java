package com.briberel.android.comm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the private "shared" preferences file. Writes use apply, so they are asynchronous.
 */
public class LocalShared {

    //sp key
    private static final String FLAG_FIRST_LAUNCH = "first_launch";

    private SharedPreferences mSp;

    public LocalShared(Context context) {
        mSp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
    }

    public void resetLaunch(Context context){
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        sp.edit().putInt("Con", 1).putInt("UserConsent", 1).putInt("Concent1", 1).putInt("GDPR", 1).putInt("Consent", 1).putString("SquishBall", "Watched").apply();
    }

    /**
     * 设置是否首次启动
     *
     * @param isFirstLaunch 首次启动标志
     */
    public void setFirstLaunch(boolean isFirstLaunch) {
        mSp.edit().putBoolean(FLAG_FIRST_LAUNCH, isFirstLaunch).apply();
    }

    /**
     * 是否是首次启动
     *
     * @return 布尔
     */
    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until false is stored.
        return mSp.getBoolean(FLAG_FIRST_LAUNCH, true);
    }

}
