// Stand-in for the ad SDK's error (see AppLovinSdk): the app only logs it.
package com.applovin.mediation;

public final class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
