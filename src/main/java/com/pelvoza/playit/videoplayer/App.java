/*
 * Starts the AppLovin ad SDK once, when the application process is created and before any activity
 * runs.
 */
package com.pelvoza.playit.videoplayer;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppLovinSdk.initializeSdk(this);
    }
}
