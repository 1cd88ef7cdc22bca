package app.ads.nativead

/**
 * The native ad layout of each oid; an oid with none registered gets null.
 */
object NativeAdViews {
    val factories = HashMap<String, NativeAdViewFactory>()

    fun forOid(oid: String): NativeAdViewFactory? = factories[oid]
}
