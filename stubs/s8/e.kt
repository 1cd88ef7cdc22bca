// Stand-in for Google Mobile Ads AdSize (a width dp, b height dp, d anchored adaptive).
package s8

class e(@JvmField val a: Int, @JvmField val b: Int) {
    @JvmField
    var d: Boolean = false

    companion object {
        /** The standard 320x50 banner. */
        @JvmField
        val i = e(320, 50)

        /** No usable size (screen size unknown). */
        @JvmField
        val k = e(0, 0)
    }
}
