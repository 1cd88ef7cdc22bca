// Stand-in for Google Mobile Ads VideoOptions.Builder (startMuted); kind is the merged-class kind the caller passes.
package app.options

class VideoOptionsBuilder(@JvmField val kind: Int) {
    var startMuted: Boolean = true
}
