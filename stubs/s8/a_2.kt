// Stand-in for Google Mobile Ads AdListener (b onAdFailedToLoad, h onAdLoaded).
package s8

abstract class a_2 {
    open fun b(adError: i_2) {}

    open fun h() {}
}
