package com.briberel.android.comm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalSharedTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchUntilSetFalseAcrossInstances() {
        // Preferences start empty, so the first instance reports a first launch. The false value
        // must be stored, not held per instance, for a new instance to see it.
        LocalShared shared = new LocalShared(context);
        assertTrue(shared.isFirstLaunch());
        shared.setFirstLaunch(false);
        assertFalse(new LocalShared(context).isFirstLaunch());
    }

    @Test
    public void resetLaunchWritesConsentIntoPlayerPrefs() {
        // resetLaunch writes into the "<package>.v2.playerprefs" file: five consent keys set to 1
        // and SquishBall set to "Watched".
        new LocalShared(context).resetLaunch(context);
        SharedPreferences prefs = context.getSharedPreferences(
                context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        for (String key : new String[]{"Con", "UserConsent", "Concent1", "GDPR", "Consent"}) {
            assertEquals(key, 1, prefs.getInt(key, 0));
        }
        assertEquals("Watched", prefs.getString("SquishBall", null));
    }
}
