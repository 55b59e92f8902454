// Stand-in for the Audience Network SDK (com.facebook.ads), which cannot run on the JVM: it serves
// one plain placeholder ad, with no network, so that the app's own ad code runs.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd extends PlaceholderAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows nothing: reports the ad displayed and then dismissed. */
    public void show() {
        loaded = false;
        Log.d(TAG, "shown " + placementId);
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        // Both callbacks run one after the other in a single posted task, while in the SDK
        // onInterstitialDismissed comes only when the user closes the full-screen ad.
        main.post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialDisplayed(InterstitialAd.this);
                interstitialListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
