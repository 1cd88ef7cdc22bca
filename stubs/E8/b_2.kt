// Stand-in for Google Mobile Ads AdLoadCallback<T> (b onAdFailedToLoad, d onAdLoaded).
package E8

import s8.i_2

abstract class b_2<T> {
    open fun b(adError: i_2) {}

    open fun d(ad: T) {}
}
