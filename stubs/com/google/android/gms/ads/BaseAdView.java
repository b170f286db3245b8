// Stand-in for Google Mobile Ads, which never loads an ad: the banner view stays an empty frame.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is fetched and no child is added, so nothing is shown. */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Empty, unlike the real view, which pauses, resumes or destroys its ad.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
