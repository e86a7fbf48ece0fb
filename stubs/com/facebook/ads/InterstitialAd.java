// Stand-in for the ad SDK, which the registries here do not serve: no ads are fetched or shown.
// loadAd() loads at once; show() displays nothing, so the ad is dismissed at once and must be loaded again.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private boolean loaded;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        loaded = false;
    }
}
