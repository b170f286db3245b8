// Stand-in for Google Mobile Ads, which never loads an ad: a banner view that layouts can inflate
// and that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
