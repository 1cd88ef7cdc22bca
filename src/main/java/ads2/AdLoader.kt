/*
 * Ads that need an explicit load() call and a ViewGroup to show in.
 */
package ads2

import android.view.ViewGroup

import com.syrovio.adhub.config.AdUnit

/**
 * 需要放入 [ViewGroup] 中展示的广告。
 */
abstract class AdLoader(oid: String, adUnit: AdUnit) : Ad2(oid, adUnit) {
    abstract fun load()

    abstract fun show(container: ViewGroup)
}
