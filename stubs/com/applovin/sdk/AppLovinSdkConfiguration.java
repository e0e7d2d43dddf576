/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members that app.ads.AdUtil
 * calls. There is no ad network here, so every load reports failure to its listener.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
