// Stand-in for the Audience Network SDK (com.facebook.ads), which cannot run on the JVM: it serves
// one plain placeholder ad, with no network, so that the app's own ad code runs.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows a plain grey block where the ad's picture would be. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFBDBDBD);
    }
}
