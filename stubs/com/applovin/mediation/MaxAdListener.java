/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members that app.ads.AdUtil
 * calls. There is no ad network here, so every load reports failure to its listener.
 */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
