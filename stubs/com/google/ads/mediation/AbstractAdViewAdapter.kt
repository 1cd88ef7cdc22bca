// Stand-in for Google Mobile Ads mediation AbstractAdViewAdapter (type only).
package com.google.ads.mediation

abstract class AbstractAdViewAdapter
