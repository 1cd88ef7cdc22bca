// Stand-in for the Google Mobile Ads wrapper that hands an OnPaidEventListener to an ad.
package z8

import adsapi.PaidEventListener

class N0_2(@JvmField val a: PaidEventListener?)
