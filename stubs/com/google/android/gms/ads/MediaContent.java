package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's media content, which no registry here serves.
 */
public interface MediaContent {
}
