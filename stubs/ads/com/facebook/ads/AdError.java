// Stand-in for the Audience Network SDK (com.facebook.ads), which cannot run on the JVM: it serves
// one plain placeholder ad, with no network, so that the app's own ad code runs.
package com.facebook.ads;

/** Never reported: the placeholder ad always loads. */
public class AdError {
}
