package app.ads3;

/**
 * listener to track ad events
 */
public interface AdStateListener {

    void onAdRequested(String adId);
    /**
     * onAdError carries error text; onAdLoadFailed gets only the ad id.
     */
    void onAdLoadFailed(String adId);
    void onAdClosed(String adId);
    void onAdError(String adId, String error);
    void onAdOpened(String adId);
    void onAdClicked(String adId);
    void onAdEvent(String adId, String event);
}
