// A stand-in for the GDT ad SDK (com.qq.e), which no registry serves: an ad network that always has an ad.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onNoAD(AdError adError);

    void onADOpenOverlay();

    void onADCloseOverlay();

}
