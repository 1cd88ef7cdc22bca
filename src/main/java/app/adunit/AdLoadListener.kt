/*
 * Forwards an ad event to an AdEventListener taken from the DelegateHolder's payload. The payload
 * is cast to Y_2, its v is used as the listener, and its e and i are passed as the string and
 * AdUnit.
 */
package app.adunit

import androidx.lifecycle.Y_2
import app.adevents.AdEventCallback
import app.ads3.AdEventListener
import app.measurement.DelegateHolder
import com.syrovio.adhub.config.AdUnit
import com.google.android.gms.internal.ads.K7_2

/**
 * A listener that will called after an ad is loaded.
 */
class AdLoadListener(private val callback: DelegateHolder, private val kind: Int) : AdEventCallback {
  /**
   * The event argument is not read. A payload or field of another type makes these casts throw
   * ClassCastException.
   */
  override fun onEvent(it: K7_2) {
    when (kind) {
      0 -> with(callback.payload as Y_2) { (v as AdEventListener).onAdLoaded(e as String, i as AdUnit) }
      else -> with(callback.payload as Y_2) { (v as AdEventListener).onAdLoaded(e as String, i as AdUnit) }
    }
  }

}
