/*
 * Callbacks keyed by an ad id string.
 */
package app.ads3;

import com.bumptech.glide.d_2;

/**
 * listener to track ad events
 */
public interface AdStateListener {

    /**
     * onAdRequested and onAdError have default bodies that pass their arguments to d_2;
     * implementers must supply the other five.
     */
    default void onAdRequested(String adId) { d_2.logRequest(adId); }
    void onAdLoadFailed(String adId);
    void onAdClosed(String adId);
    default void onAdError(String adId, String error) { d_2.logError(adId, error); }
    void onAdOpened(String adId);
    void onAdClicked(String adId);
    void onAdEvent(String adId, String event);
}
