// Stand-in for the Google Mobile Ads request builder (d test device ids).
package z8

class x0_2 {
    @JvmField
    val d: MutableList<String> = ArrayList()
}
