// Stand-in for the Audience Network SDK (com.facebook.ads), which cannot run on the JVM: it serves
// one plain placeholder ad, with no network, so that the app's own ad code runs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** What NativeAd and InterstitialAd share: a load reports onAdLoaded on the main thread. */
public abstract class PlaceholderAd implements Ad {
    static final String TAG = "AudienceNetwork";
    final Handler main = new Handler(Looper.getMainLooper());
    final String placementId;
    AdListener listener;
    boolean loaded;

    PlaceholderAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                Log.d(TAG, "loaded " + placementId);
                if (listener != null) {
                    listener.onAdLoaded(PlaceholderAd.this);
                }
            }
        });
    }

    public static class LoadAdConfig {
        AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
