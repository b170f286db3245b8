// Stand-in for Google Mobile Ads, which never loads an ad: told when the (empty) set-up is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
