/*
 * Checks that back on the list or the player shows a ready interstitial through AdManager, and
 * that back still works when no ad can load; adsShown counts the log line that MaxInterstitialAd
 * writes for each show.
 */
package com.pelvoza.playit.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.media.AdManager;

public class AdsTest extends AppTestBase {
    private static int adsShown() {
        return ShadowLog.getLogsForTag("MaxInterstitialAd").size();
    }

    @Test
    public void listBackShowsTheReadyAdAndStaysThenLeaves() {
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaxInterstitialAd ad = AdManager.getInstance(list).interstitialAd;
        assertTrue(ad.isReady());

        // The first back shows the ad instead of leaving; the second leaves even though a new ad
        // is ready, so the list shows at most one ad here.
        list.onBackPressed();
        assertEquals(1, adsShown());
        assertFalse(list.isFinishing());
        assertTrue("the next ad is loaded once the shown one is hidden", ad.isReady());

        list.onBackPressed();
        assertEquals(1, adsShown());
        assertTrue(list.isFinishing());
    }

    @Test
    public void playerBackShowsTheReadyAdAndFinishes() throws Exception {
        video("a.mp4", 1_000);
        VideoPlayerActivity player = openPlayer(0).get();
        player.onBackPressed();
        assertEquals(1, adsShown());
        assertTrue(player.isFinishing());
    }

    @Test
    @Config(application = Application.class)
    public void withoutTheSdkTheLoadFailureIsLoggedAndBackStillWorks() throws Exception {
        video("a.mp4", 1_000);
        VideoPlayerActivity player = openPlayer(0).get();
        assertFalse(AdManager.instance.interstitialAd.isReady());
        assertTrue(ShadowLog.getLogsForTag("FAN").get(0).msg.startsWith("Max Load Error"));

        player.onBackPressed();
        assertTrue(player.isFinishing());
        // Two backs on the list with no ready ad end in finishing, with no ad shown.
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
        list.onBackPressed();
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(0, adsShown());
    }
}
