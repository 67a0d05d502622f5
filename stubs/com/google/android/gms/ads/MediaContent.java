/*
 * Stand-in for the Google Mobile Ads SDK's media content, which no registry here serves.
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
