/*
 * Receives interstitial ad callbacks for the shared AdManager. It logs load and display errors
 * under the tag FAN, and reloads the interstitial after it is hidden so that another ad is ready
 * for the next show.
 */
package app.media;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class AdEventListener implements MaxAdListener {
    /**
     * onAdHidden dereferences manager.interstitialAd, so the manager must have its interstitial
     * set before any ad is closed.
     */
    public final AdManager manager;

    public AdEventListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.i("FAN", "Max Load Error: " + error);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Preload the next interstitial once the current one is closed
        manager.interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.i("FAN", "Max Display Error: " + error);
    }

}
