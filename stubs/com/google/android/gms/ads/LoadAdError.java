// Stand-in for Google Mobile Ads, which never loads an ad: every load ends with one of these.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
