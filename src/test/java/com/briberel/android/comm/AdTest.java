package com.briberel.android.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briberel.android.comm.dialog.AdHelper;
import com.briberel.android.comm.dialog.BannerAdHelper;
import com.briberel.android.comm.utils.AdDisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Each test gets its own freshly resumed Activity, so finishing it in one test leaves the
     * others unaffected.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final List<Integer> calls = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due on AdDisplayUtils' "ad" thread, moves the clock, then runs what is due on both threads. */
    private static void passSeconds(long seconds) {
        // The ad thread runs first so whatever it posts to the main looper is queued before the
        // clock moves.
        idleAdThread();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        // Work released by the clock may post back to the ad thread, so that thread runs again.
        idleAdThread();
        idle();
    }

    /**
     * Matches by thread name alone; with no thread named "ad" this does nothing.
     */
    private static void idleAdThread() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("ad")) {
                shadowOf(looper).idle();
            }
        }
    }

    /**
     * ShadowDialog keeps the latest dialog after it is dismissed, so only one still showing is
     * returned.
     */
    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void splashShowsInContainerAndTapReachesCallbackOnce() {
        AdDisplayUtils.showSplashAd(activity, container, () -> calls.add(1));
        idle();
        assertEquals(1, container.getChildCount());
        // The tap removes the splash, and passSeconds(5) then lets its 5 s timer fire, which must
        // not call back again.
        container.getChildAt(0).performClick();
        passSeconds(5);
        assertEquals(0, container.getChildCount());
        assertEquals(1, calls.size());
    }

    @Test
    public void interstitialSendsOneWhenShownAndZeroWhenClosed() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                calls.add(msg.what);
            }
        };
        // Messages expected: 1 when shown, 0 when closed. The second load closes the first dialog,
        // sending 0 before its own 1, so the list is 1, 0, 1, 0.
        AdHelper.INSTANCE.loadInteractionAd(activity, handler);
        idle();
        Dialog first = showingDialog();
        assertEquals(List.of(1), calls);
        AdHelper.INSTANCE.loadInteractionAd(activity, handler);
        idle();
        assertFalse(first.isShowing());
        assertNotSame(first, showingDialog());
        showingDialog().dismiss();
        idle();
        assertEquals(List.of(1, 0, 1, 0), calls);
    }

    @Test
    public void timedInterstitialsFromAppSwitch() {
        assertTrue(activity.getApplication() instanceof App);
        AdDisplayUtils ads = new AdDisplayUtils(activity);
        // No dialog after 34 s, one at 35 s, and the next one 35 s later.
        passSeconds(34);
        assertNull(showingDialog());
        passSeconds(1);
        Dialog first = showingDialog();
        first.dismiss();
        passSeconds(34);
        assertNull(showingDialog());
        passSeconds(1);
        assertNotSame(first, showingDialog());
        ads.destroy();
    }

    @Test
    public void timedInterstitialsOffAtZeroStoppedByDestroyAndNoneWhenFinishing() {
        ((App) activity.getApplication()).getAdStatusResult().setJili(0);
        AdDisplayUtils off = new AdDisplayUtils(activity);
        passSeconds(40);
        assertNull(showingDialog());
        off.destroy();

        ((App) activity.getApplication()).getAdStatusResult().setJili(1);
        // destroy() before the first 35 s must cancel the pending show.
        AdDisplayUtils destroyed = new AdDisplayUtils(activity);
        destroyed.destroy();
        passSeconds(40);
        assertNull(showingDialog());

        AdDisplayUtils finishing = new AdDisplayUtils(activity);
        // A finishing activity must get no dialog even while the timer still runs, so destroy()
        // comes only afterwards.
        activity.finish();
        passSeconds(40);
        assertNull(showingDialog());
        finishing.destroy();
    }

    @Test
    public void bannerFillsWidthAtOneInSixPointFourAndCloses() {
        BannerAdHelper.showBannerAd(activity, container, () -> calls.add(1));
        idle();
        assertEquals(1, container.getChildCount());
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        // Portrait height is width / 6.4 rounded, e.g. 1080 px wide gives 169 px.
        assertEquals(Math.round(width / 6.4f), banner.getLayoutParams().height);
        assertEquals(banner.getLayoutParams().height, BannerAdHelper.getBannerHeight(activity));
        banner.getChildAt(0).performClick();
        assertEquals(List.of(1), calls);
        // destroy is called statically, so it runs here to keep this banner out of later tests.
        BannerAdHelper.destroy();
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerInLandscapeIsOneTenthAndNullCallbackIsAllowed() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Landscape height is width / 10 rounded, e.g. 1920 px wide gives 192 px.
        assertEquals(Math.round(width / 10f), BannerAdHelper.getBannerHeight(activity));
        // A null callback must not throw when the banner closes; closing leaves the banner empty.
        BannerAdHelper.showBannerAd(activity, container, null);
        idle();
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals(0, banner.getChildCount());
        BannerAdHelper.destroy();
    }
}
