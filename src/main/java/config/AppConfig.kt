package config

import app.ads.IntervalAd
import app.api.RemoteConfigHelper

/**
 * Remote-config switches of the unlock flows (fonts, hashtags, emoticons), and the full-screen ad
 * those screens show when a locked item opens or an emoticon changes (their events carry this
 * object and show it as an IntervalAd).
 */
object AppConfig : IntervalAd("content_unlock_inter") {
    /** Whether an item with a lock of type 1 stays locked until it is unlocked. */
    val isLockEnabled: Boolean
        get() = RemoteConfigHelper.getBoolean("lock_enabled", true)

    /**
     * Chance in percent that changing an emoticon shows an ad first; 99 applies it at once. An
     * unset or non-numeric value counts as 0, as remote config reads an unset number.
     */
    val adChanceChangeEmoticon: Int
        get() = RemoteConfigHelper.getString("ad_chance_change_emoticon").toIntOrNull() ?: 0

    /** The app sells no premium tier, so no user is premium. */
    val isPremium: Boolean
        get() = false
}
