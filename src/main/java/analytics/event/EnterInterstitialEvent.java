/*
 * Gives one shared instance, ENTER_INTERSTITIAL, built by passing a fixed name string to
 * IntervalAd.
 */
package analytics.event;

import app.ads.IntervalAd;

public final class EnterInterstitialEvent extends IntervalAd {
    public static final EnterInterstitialEvent ENTER_INTERSTITIAL = new EnterInterstitialEvent("kb_maker_enter_inter");

    public EnterInterstitialEvent(String s) {
        super(s);
    }
}
