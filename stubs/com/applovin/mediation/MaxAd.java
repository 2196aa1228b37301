// Stand-in for the ad SDK's loaded ad (see AppLovinSdk): the app only hands it on.
package com.applovin.mediation;

public final class MaxAd {
}
