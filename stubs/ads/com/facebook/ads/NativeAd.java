// Stand-in for the Audience Network SDK (com.facebook.ads), which cannot run on the JVM: it serves
// one plain placeholder ad, with no network, so that the app's own ad code runs.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends PlaceholderAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdvertiserName() {
        return "Placeholder advertiser";
    }

    public String getAdBodyText() {
        return "A placeholder ad from the Audience Network stand-in.";
    }

    public String getAdSocialContext() {
        return "Stand-in";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}
