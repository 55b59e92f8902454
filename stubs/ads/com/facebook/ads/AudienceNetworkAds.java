// Stand-in for the Audience Network SDK (com.facebook.ads), which cannot run on the JVM: it serves
// one plain placeholder ad, with no network, so that the app's own ad code runs.
package com.facebook.ads;

import android.content.Context;

/**
 * initialize does nothing here, whereas in the SDK it sets up Audience Network before ads are
 * loaded.
 */
public class AudienceNetworkAds {
    /** Nothing to set up: the placeholder ad needs no network. */
    public static void initialize(Context context) {
    }
}
