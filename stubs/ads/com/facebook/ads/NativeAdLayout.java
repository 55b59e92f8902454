// Stand-in for the Audience Network SDK (com.facebook.ads), which cannot run on the JVM: it serves
// one plain placeholder ad, with no network, so that the app's own ad code runs.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
