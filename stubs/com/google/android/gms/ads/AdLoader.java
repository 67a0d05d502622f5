/*
 * Stand-in for the Google Mobile Ads SDK's ad loader, which no registry here serves. There is no
 * ad network: a load answers no fill, posted on the main thread as a real answer arrives, unless a
 * test has handed in an ad to serve.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private static UnifiedNativeAd testAd;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
    private final AdListener adListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener, AdListener adListener) {
        this.adLoadedListener = adLoadedListener;
        this.adListener = adListener;
    }

    /**
     * For tests only: the ad that later loads serve; null goes back to no fill.
     */
    public static void serveForTest(UnifiedNativeAd ad) {
        testAd = ad;
    }

    public void loadAd(AdRequest request) {
        final UnifiedNativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    adLoadedListener.onUnifiedNativeAdLoaded(ad);
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            adLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adLoadedListener, adListener);
        }
    }
}
