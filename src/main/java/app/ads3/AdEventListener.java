/*
 * Callbacks for one ad's lifecycle, from load through impression, display, reward and dismissal,
 * each keyed by ad source and unit, plus a consent update hook.
 */
package app.ads3;

import com.syrovio.adhub.config.AdUnit;

import ads2.Ad2;

/**
 * listener for ad events
 */
public interface AdEventListener {
    void onConsentUpdate(Ad2 ad2);
    void onAdLoaded(String adSource, AdUnit adUnit);
    void onAdFailedToLoad(String adSource, AdUnit adUnit, String error);
    /**
     * The revenue is passed as a String, not a number.
     */
    void onAdImpression(String adSource, AdUnit adUnit, String revenue);
    void onAdShown(String adSource, AdUnit adUnit);
    void onAdRewarded(String adSource, AdUnit adUnit);
    void onAdDismissed(String adSource, AdUnit adUnit);
}
