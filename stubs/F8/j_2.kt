// Stand-in for Google Mobile Ads mediation MediationInterstitialListener (type only).
package F8

interface j_2
