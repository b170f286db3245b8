// Stand-in for Google Mobile Ads, which never loads an ad: with no ad shown, neither method is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
