// Stand-in for the Google Mobile Ads wrapper that hands a FullScreenContentCallback to an ad.
package z8

import s8.q_2

class s_2(@JvmField val a: q_2?)
