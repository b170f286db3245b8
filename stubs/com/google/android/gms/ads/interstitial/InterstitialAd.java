// Stand-in for Google Mobile Ads, which never loads an ad: every interstitial load fails, so no
// instance is ever handed to a caller.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /** Code 3 is the SDK's "no fill": the request went out and no ad came back. */
    private static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Reports on the main thread that no ad was found, as a real load that gets no fill does, so the
     * caller keeps its no-ad branch.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(
                new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null)));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
