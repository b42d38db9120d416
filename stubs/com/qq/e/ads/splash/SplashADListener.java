// A stand-in for the GDT ad SDK (com.qq.e), which no registry serves: an ad network that always has an ad.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADClicked();

    void onADLoaded(long expireTimestamp);

}
