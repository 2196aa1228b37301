// Stand-in for the ad SDK, which no registry serves: it reaches no ad server and only keeps whether
// initializeSdk ran in this application, which the interstitial stand-in needs.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static Context initializedFor;

    public static void initializeSdk(Context context) {
        // Initialisation is immediate here, while the SDK finishes it asynchronously.
        initializedFor = context.getApplicationContext();
    }

    /** Whether initializeSdk ran in the application that context belongs to. */
    public static boolean isInitialized(Context context) {
        return initializedFor != null && initializedFor == context.getApplicationContext();
    }
}
