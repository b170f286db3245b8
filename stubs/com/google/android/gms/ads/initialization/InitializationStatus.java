// Stand-in for Google Mobile Ads, which never loads an ad: a status with nothing in it.
package com.google.android.gms.ads.initialization;

/**
 * No getAdapterStatusMap here, unlike the real interface.
 */
public interface InitializationStatus {
}
