/*
 * Keeps one process-wide AdManager, created from the first activity passed to getInstance; later
 * calls return that same object and ignore their argument.
 */
package app.media;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.ref.WeakReference;

public class AdManager {
    public MaxInterstitialAd interstitialAd;
    public static AdManager instance;
    /**
     * Held as a weak reference, so the manager does not keep the activity alive on its own.
     */
    public final WeakReference<Activity> activityRef;

    public AdManager(Activity instance) {
        this.activityRef = new WeakReference<>(instance);
    }

    public static AdManager getInstance(Activity instance) {
        if (AdManager.instance != null) return AdManager.instance;

        AdManager.instance = new AdManager(instance);
        return AdManager.instance;
    }

}
