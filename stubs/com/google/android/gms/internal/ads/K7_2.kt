// Stand-in for Google Mobile Ads RewardItem: no reward is granted here, so none is ever made.
package com.google.android.gms.internal.ads

class K7_2 private constructor()
