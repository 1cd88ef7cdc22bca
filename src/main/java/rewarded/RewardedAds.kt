package rewarded

import app.ads.IntervalAd

/**
 * The reward ad the wallpaper detail screen preloads.
 */
object RewardedAds : IntervalAd("wallpaper_detail_reward")
