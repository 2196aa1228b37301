// Stand-in for the ad SDK's interstitial (see AppLovinSdk): a load on an initialised SDK makes one ad
// ready at once; showing it shows nothing, logs that it was shown and hides it again.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd readyAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // The SDK loads over the network and calls back later; here the outcome arrives at once,
        // on the caller's thread.
        if (AppLovinSdk.isInitialized(activity)) {
            readyAd = new MaxAd();
            listener.onAdLoaded(readyAd);
        } else {
            listener.onAdLoadFailed(adUnitId, new MaxError("SDK not initialized"));
        }
    }

    public boolean isReady() {
        return readyAd != null;
    }

    public void showAd() {
        MaxAd ad = readyAd;
        if (ad == null) {
            listener.onAdDisplayFailed(null, new MaxError("No ad is ready"));
            return;
        }
        readyAd = null;
        listener.onAdDisplayed(ad);
        Log.i("MaxInterstitialAd", "Interstitial shown: " + adUnitId);
        listener.onAdHidden(ad);
    }
}
