package com.briberel.android.comm;

import android.app.Application;

import com.briberel.android.comm.pojo.AdSwitchResult;

public class App extends Application {

    /**
     * Never reassigned, so getAdStatusResult always returns this same non-null object, changed in
     * place.
     */
    private AdSwitchResult mAdStatusResult = new AdSwitchResult();

    public AdSwitchResult getAdStatusResult() {
        return mAdStatusResult;
    }

}
