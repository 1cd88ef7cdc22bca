/*
 * Gives one shared instance, EXIT_INTERSTITIAL, built by passing a fixed name string to
 * IntervalAd.
 */
package analytics.event;

import app.ads.IntervalAd;

public final class ExitInterstitialEvent extends IntervalAd {
    public static final ExitInterstitialEvent EXIT_INTERSTITIAL = new ExitInterstitialEvent("kb_maker_exit_inter");

    public ExitInterstitialEvent(String s) {
        super(s);
    }
}
