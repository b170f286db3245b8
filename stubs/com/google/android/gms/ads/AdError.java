// Stand-in for Google Mobile Ads, which never loads an ad: the error that a failed load reports.
// No caller reads it, so it carries nothing.
package com.google.android.gms.ads;

/**
 * No code, message or domain here, unlike the real AdError, which has them.
 */
public class AdError {
}
