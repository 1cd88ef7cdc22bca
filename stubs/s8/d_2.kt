// Stand-in for Google Mobile Ads AdRequest (built with no settings).
package s8

class d_2
