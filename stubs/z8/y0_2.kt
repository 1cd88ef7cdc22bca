// Stand-in for the Google Mobile Ads request built from x0_2 (a test device ids).
package z8

class y0_2(builder: x0_2) {
    @JvmField
    val a: List<String> = ArrayList(builder.d)
}
