// Stand-in for the Audience Network SDK (com.facebook.ads), which cannot run on the JVM: it serves
// one plain placeholder ad, with no network, so that the app's own ad code runs.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
